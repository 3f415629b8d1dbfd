/*
 * Each client tick picks the wanted music mode from the world, the open screen, nearby watchers
 * and config. It stops the current track when the mode changes and starts a looping track when
 * nothing is playing. A start is skipped and retried after a delay while the track file or its
 * sound event is missing, and the three static fields carry this state between ticks. A separate
 * handler cancels vanilla music when config disables it.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.WatcherEntity;
import com.gartavel.deadwatch.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Owns the Deadwatch music sources. Only one is active at a time:
 * a looping menu track on screens outside a world, or the ambient chase
 * track while watchers are chasing or attacking a nearby player.
 */
@Mod.EventBusSubscriber(modid = "deadwatch", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MusicController {
    /**
     * Retry delay: 100 game ticks in a world, or 100 steps of 50 ms (5 seconds) on the menu clock.
     */
    private static final int SOUND_RETRY_DELAY_TICKS = 100;
    /**
     * Track file paths are only checked for existence; playback uses the registered sound event.
     */
    private static final ResourceLocation MENU_TRACK = ResourceLocation.fromNamespaceAndPath(
            "deadwatch",
            "sounds/music/menu_music.ogg"
    );
    private static final ResourceLocation CHASE_TRACK = ResourceLocation.fromNamespaceAndPath(
            "deadwatch",
            "sounds/music/ambient_chase.ogg"
    );

    private static SoundInstance activeTrack;
    private static MusicMode activeMode = MusicMode.NONE;
    /**
     * Deadline on whichever clock the current mode uses; it is reset to 0 on each mode change, so
     * an old deadline never holds back the new mode.
     */
    private static long nextStartAttempt;

    private MusicController() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        MusicMode desiredMode = requestedMode(minecraft);
        if (desiredMode != activeMode) {
            stopTrack(minecraft.getSoundManager());
            activeMode = desiredMode;
            nextStartAttempt = 0;
        }

        if (desiredMode == MusicMode.NONE) {
            return;
        }

        SoundManager soundManager = minecraft.getSoundManager();
        // A track still playing is left alone; one that has stopped is restarted on a later tick.
        if (activeTrack != null && soundManager.isActive(activeTrack)) {
            return;
        }

        // Outside a world, nanoTime is divided by 50,000,000, giving one step per 50 ms to match
        // the 20-per-second game tick.
        long now = minecraft.level != null ? minecraft.level.getGameTime() : System.nanoTime() / 50_000_000L;
        if (now < nextStartAttempt) {
            return;
        }

        ResourceLocation trackPath = desiredMode == MusicMode.MENU ? MENU_TRACK : CHASE_TRACK;
        ResourceLocation soundEventId = desiredMode == MusicMode.MENU
                ? ModSounds.MENU_MUSIC.get().getLocation()
                : ModSounds.AMBIENT_CHASE.get().getLocation();
        // Both the file and the sound event must resolve; otherwise the next try waits, e.g. at
        // now 1000 until 1100.
        if (minecraft.getResourceManager().getResource(trackPath).isEmpty()
                || soundManager.getSoundEvent(soundEventId) == null) {
            nextStartAttempt = now + SOUND_RETRY_DELAY_TICKS;
            return;
        }

        // Volume is read only when a track starts, so a config change applies at the next start.
        float volume = (float) DeadwatchConfig.customMusicVolume();
        // Loops with no delay and no attenuation, at 0,0,0 relative to the listener, so it plays
        // at a fixed level wherever the player is.
        activeTrack = new SimpleSoundInstance(
                soundEventId,
                SoundSource.MUSIC,
                volume,
                1.0F,
                RandomSource.create(),
                true,
                0,
                SoundInstance.Attenuation.NONE,
                0,
                0,
                0,
                true
        );
        soundManager.play(activeTrack);
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance sound = event.getOriginalSound();
        if (DeadwatchConfig.disableVanillaMusic()
                && sound.getSource() == SoundSource.MUSIC
                && sound.getLocation().getNamespace().equals("minecraft")) {
            // Setting the sound to null cancels it; only MUSIC sounds in the minecraft namespace
            // are cancelled, so sounds in other namespaces still play.
            event.setSound(null);
        }
    }

    private static MusicMode requestedMode(Minecraft minecraft) {
        // Menu mode needs no level and an open screen; if menu music is off, this falls through
        // and the null level gives NONE.
        if (minecraft.level == null && minecraft.screen != null && DeadwatchConfig.menuMusicEnabled()) {
            return MusicMode.MENU;
        }

        Player player = minecraft.player;
        ClientLevel level = minecraft.level;
        if (player == null || level == null || !DeadwatchConfig.chaseMusicEnabled()) {
            return MusicMode.NONE;
        }

        // The inflated box is a coarse cube search; the predicate then keeps chasing or attacking
        // watchers within the true radius, compared squared, e.g. 24 blocks gives 576.
        double maxDistanceSq = (double) DeadwatchConfig.chaseMusicDistance() * DeadwatchConfig.chaseMusicDistance();
        boolean watcherChasingNearby = !level.getEntitiesOfClass(
                WatcherEntity.class,
                player.getBoundingBox().inflate(DeadwatchConfig.chaseMusicDistance()),
                watcher -> {
                    WatcherEntity.BehaviorState state = watcher.getBehaviorState();
                    return (state == WatcherEntity.BehaviorState.CHASING
                            || state == WatcherEntity.BehaviorState.ATTACKING)
                            && watcher.distanceToSqr(player) <= maxDistanceSq;
                }
        ).isEmpty();
        return watcherChasingNearby ? MusicMode.CHASE : MusicMode.NONE;
    }

    private static void stopTrack(SoundManager soundManager) {
        if (activeTrack != null) {
            soundManager.stop(activeTrack);
            activeTrack = null;
        }
    }

    private enum MusicMode {
        NONE,
        MENU,
        CHASE
    }
}
