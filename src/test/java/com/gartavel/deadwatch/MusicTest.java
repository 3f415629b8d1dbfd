/*
 * Records every sound played, through a PlaySoundEvent listener added after loading. It checks
 * that the title screen starts looping menu music, which stops once a world starts, and that the
 * game's own music is cancelled. A night chase must start the chase track, which stops when the
 * Watcher is far away. The second test turns off each part and expects only the game's music to
 * play.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

/** Menu and chase music, and the muting of the game's own music. */
class MusicTest {
    /**
     * JUnit makes a fresh instance for each test, so each test's listener fills its own list.
     */
    private final List<SoundInstance> played = new ArrayList<>();

    @Test
    void menuTrackOnTitleChaseTrackNearAChaseVanillaMuted() throws Exception {
        Minecraft minecraft = start("[watcher]\nnaturalSpawningEnabled = false\n");
        minecraft.setScreen(new TitleScreen());
        minecraft.tick();
        SoundInstance menu = played.get(0);
        assertEquals(Deadwatch.id("menu_music"), menu.getLocation());
        // The menu track must loop and still be playing.
        assertTrue(menu.isLooping() && minecraft.getSoundManager().isActive(menu));

        minecraft.startSingleplayer();
        minecraft.tick();
        assertFalse(minecraft.getSoundManager().isActive(menu));
        // The last recorded entry is null, so the game's music was left with nothing to play.
        assertNull(playVanillaMusic(minecraft));

        minecraft.getSingleplayerServer().setDayTime(14_000L);
        minecraft.player.setRot(180.0F, 0.0F);
        // At 12 blocks, at night and facing away, the Watcher chases.
        var watcher = TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 12.5D);
        TestGame.tick(minecraft, 20);
        // The latest recorded sound must be the chase track.
        SoundInstance chase = played.get(played.size() - 1);
        assertEquals(Deadwatch.id("ambient_chase"), chase.getLocation());
        assertTrue(minecraft.getSoundManager().isActive(chase));
        watcher.setPos(0.5D, 65.0D, 200.5D);
        TestGame.tick(minecraft, 20);
        // Twenty ticks after the Watcher moves 200 blocks away, the chase track is no longer
        // active.
        assertFalse(minecraft.getSoundManager().isActive(chase));
    }

    @Test
    void eachPartIsOffWhenDisabled() throws Exception {
        Minecraft minecraft = start("[watcher]\nnaturalSpawningEnabled = false\ndisableVanillaMusic = false\n"
                + "menuMusicEnabled = false\nchaseMusicEnabled = false\n");
        minecraft.setScreen(new TitleScreen());
        TestGame.tick(minecraft, 5);
        // With menu music off, five ticks on the title screen play nothing.
        assertTrue(played.isEmpty());

        minecraft.startSingleplayer();
        // With muting off, the game's music reaches the event unchanged.
        assertNotNull(playVanillaMusic(minecraft));
        minecraft.getSingleplayerServer().setDayTime(14_000L);
        minecraft.player.setRot(180.0F, 0.0F);
        TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 12.5D);
        TestGame.tick(minecraft, 20);
        // The only sound is the game's music, so the chase track stays off.
        assertEquals(1, played.size());
    }

    private Minecraft start(String configToml) throws Exception {
        TestGame.load(Dist.CLIENT, configToml);
        // The listener is added after the mod has loaded, so it sees the sound the mod's handlers
        // leave on the event.
        MinecraftForge.EVENT_BUS.addListener(PlaySoundEvent.class, event -> played.add(event.getSound()));
        return Minecraft.getInstance();
    }

    /** Plays the game's background music as its music manager would; returns what the event left to play. */
    private SoundInstance playVanillaMusic(Minecraft minecraft) {
        // The sound is music.game in the MUSIC category, relative, with no attenuation. The result
        // is the event's sound as recorded by the listener.
        minecraft.getSoundManager().play(new SimpleSoundInstance(ResourceLocation.withDefaultNamespace("music.game"),
                SoundSource.MUSIC, 1.0F, 1.0F, RandomSource.create(), false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true));
        return played.get(played.size() - 1);
    }
}
