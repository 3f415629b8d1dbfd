/*
 * Checks the client jumpscare. A Watcher 6 blocks away causes one scream and a short overlay.
 * Stepping it out to 15 blocks and back brings no second scare, even after the 20-second cooldown.
 * Going beyond 18 blocks rearms the scare once the cooldown has passed. Leaving the world clears
 * the cooldown, so a new world can scare at once.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.entity.WatcherEntity;

import java.util.Set;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** Jumpscares, once per approach and within the cooldown. */
class JumpscareTest {
    /**
     * These are the sound paths accepted as a scream.
     */
    private static final Set<String> SCREAMS = Set.of("entity.enderman.scream", "entity.warden.roar", "entity.ghast.scream");

    @Test
    void oneScarePerApproachRearmedBeyond18BlocksAfterTheCooldown() throws Exception {
        Minecraft minecraft = TestGame.client("[watcher]\nnaturalSpawningEnabled = false\n"
                + "[clientEffects]\njumpscareCooldownSeconds = 20\n");
        // The Watcher ignores creative players, so it stays where it is put.
        minecraft.player.creative = true;
        WatcherEntity watcher = TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 6.5D);

        // A single tick at 6 blocks is enough for the scare.
        TestGame.tick(minecraft, 1);
        assertEquals(1, minecraft.level.playedSounds.size());
        assertTrue(SCREAMS.contains(minecraft.level.playedSounds.get(0).getLocation().getPath()));
        minecraft.render(0.0F);
        assertTrue(minecraft.layerDraws > 0);
        // Within 40 ticks the overlay stops drawing.
        TestGame.tick(minecraft, 40);
        minecraft.render(0.0F);
        assertEquals(0, minecraft.layerDraws);

        // 15 blocks is not beyond 18, so the scare stays disarmed, and 400 ticks, the 20-second
        // cooldown, still bring no second scream.
        watcher.setPos(0.5D, 65.0D, 15.5D);
        TestGame.tick(minecraft, 1);
        watcher.setPos(0.5D, 65.0D, 6.5D);
        TestGame.tick(minecraft, 400);
        assertEquals(1, minecraft.level.playedSounds.size());

        // 30 blocks rearms the scare, and the cooldown from the first one is long past, so the
        // return triggers a second scream.
        watcher.setPos(0.5D, 65.0D, 30.5D);
        TestGame.tick(minecraft, 1);
        watcher.setPos(0.5D, 65.0D, 6.5D);
        TestGame.tick(minecraft, 1);
        assertEquals(2, minecraft.level.playedSounds.size());

        // Leaving the world drops the cooldown: the next world's game time starts again at 0.
        minecraft.level = null;
        minecraft.player = null;
        // One tick outside any world lets the client drop its jumpscare state.
        TestGame.tick(minecraft, 1);
        minecraft.startSingleplayer();
        minecraft.player.creative = true;
        TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 6.5D);
        TestGame.tick(minecraft, 1);
        // The new level's sound list holds just this world's single scream.
        assertEquals(1, minecraft.level.playedSounds.size());
    }
}
