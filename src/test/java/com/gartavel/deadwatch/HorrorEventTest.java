/*
 * Checks horror events raised from player ticks on a night forest level. With both chances at 1.0,
 * the first check plays one event sound 11 to 23 blocks away, the second plays an ambient sound,
 * and then cooldowns hold off more. A logout clears the per-player state, and creative players get
 * nothing. Other tests check that no event repeats at once, that the interval cap holds, and that
 * night, being alone or being underground raises the chances. soundsOverChecks posts a logout
 * before each 20-tick check, so every check starts from a fresh state.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/** Horror events, checked once a second on each player's tick. */
class HorrorEventTest {
    /**
     * These are the sound paths accepted as a horror event.
     */
    private static final Set<String> EVENTS = Set.of("entity.zombie.step", "entity.wolf.howl", "block.wooden_door.close");

    @Test
    void eventThenAmbientWithinCooldownsAndLogoutDropsState() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\neventChancePerCheck = 1.0\nambientSoundChancePerCheck = 1.0\n");
        ServerLevel level = TestGame.forest(14_000L);
        Player player = TestGame.player(level, 0.5D, 0.5D);

        // Twenty ticks make one check, the once-a-second rate.
        TestGame.tick(level, 20);
        SoundInstance event = level.playedSounds.get(0);
        assertTrue(EVENTS.contains(event.getLocation().getPath()));
        // Only horizontal distance counts; the sound's height is ignored.
        double distance = Math.hypot(event.getX() - 0.5D, event.getZ() - 0.5D);
        assertTrue(distance >= 11.0D && distance <= 23.0D);
        TestGame.tick(level, 20);
        assertEquals(2, level.playedSounds.size());
        assertTrue(Set.of("ambient.cave", "entity.wolf.howl").contains(level.playedSounds.get(1).getLocation().getPath()));
        // Two more checks bring no sound, because both cooldowns are still running.
        TestGame.tick(level, 40);
        assertEquals(2, level.playedSounds.size());

        // The logout drops the player's cooldowns, so the next check plays an event again.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        TestGame.tick(level, 20);
        assertTrue(EVENTS.contains(level.playedSounds.get(2).getLocation().getPath()));
        // Even with fresh state, a creative player hears nothing over two checks.
        player.creative = true;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        TestGame.tick(level, 40);
        assertEquals(3, level.playedSounds.size());
    }

    @Test
    void eventsNeverRepeatAtOnceAndStopAtTheIntervalMaximum() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\neventChancePerCheck = 1.0\nambientSoundChancePerCheck = 0.0\n"
                + "minimumEventCooldownSeconds = 10\nmaximumEventsPerInterval = 4\n");
        ServerLevel level = TestGame.forest(14_000L);
        TestGame.player(level, 0.5D, 0.5D);
        // 2400 ticks are 120 checks. A 10-second cooldown alone would allow about a dozen events,
        // so the count of 4 comes from the per-interval cap.
        TestGame.tick(level, 2_400);
        List<String> played = level.playedSounds.stream().map(sound -> sound.getLocation().getPath()).toList();
        assertEquals(4, played.size());
        for (int i = 1; i < played.size(); i++) {
            assertNotEquals(played.get(i - 1), played.get(i));
        }
    }

    @Test
    void chanceRisesAtNightAloneAndForAmbienceUnderground() throws Exception {
        // A cap of 0 events keeps event sounds out, so only ambience is counted.
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\neventChancePerCheck = 0.45\nambientSoundChancePerCheck = 0.3\n"
                + "maximumEventsPerInterval = 0\n");
        ServerLevel level = TestGame.forest(14_000L);
        Player player = TestGame.player(level, 0.5D, 0.5D);
        // At y 40 the player is underground, and all 30 checks play cave ambience despite a base
        // chance of 0.3.
        player.setPos(0.5D, 40.0D, 0.5D);
        assertEquals(Collections.nCopies(30, "ambient.cave"), soundsOverChecks(level, player, 30));

        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\neventChancePerCheck = 0.45\nambientSoundChancePerCheck = 0.0\n");
        ServerLevel night = TestGame.forest(14_000L);
        // Alone at night, a base chance of 0.45 still yields an event on all 30 checks.
        assertEquals(30, soundsOverChecks(night, TestGame.player(night, 0.5D, 0.5D), 30).size());
        ServerLevel day = TestGame.forest(1_000L);
        // By day, with another player five blocks away, some of the 30 checks play nothing.
        TestGame.player(day, 5.5D, 0.5D).creative = true;
        assertTrue(soundsOverChecks(day, TestGame.player(day, 0.5D, 0.5D), 30).size() < 30);
    }

    /** Each check starts from a fresh state, as after a logout. */
    private static List<String> soundsOverChecks(ServerLevel level, Player player, int checks) {
        // Sounds played before these checks are excluded from the result.
        int before = level.playedSounds.size();
        for (int i = 0; i < checks; i++) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            TestGame.tick(level, 20);
        }
        return level.playedSounds.subList(before, level.playedSounds.size()).stream()
                .map(sound -> sound.getLocation().getPath()).toList();
    }
}
