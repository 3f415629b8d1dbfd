/*
 * Once per second of each server-side player tick, per-player state keyed by UUID drives two
 * rolls: a horror sound limited by a per-interval count and a cooldown, and, only if that roll
 * does not fire, an ambient sound with its own cooldown. Both chances are raised at night and when
 * no other player is near, the ambient one also underground, and capped at 1. Sounds play at a
 * random point on a ring around the player. State lives in a concurrent map and is dropped at
 * logout.
 */
package com.gartavel.deadwatch.event;

import com.gartavel.deadwatch.config.DeadwatchConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Coordinates distant horror audio cues for players, favoring night time, isolation and caves.
 */
@Mod.EventBusSubscriber(modid = "deadwatch")
public final class HorrorEventManager {
    private static final int TICKS_PER_SECOND = 20;
    private static final int TICKS_PER_MINUTE = TICKS_PER_SECOND * 60;
    /**
     * One check per 20 ticks, so cooldowns are effectively rounded up to whole seconds.
     */
    private static final int CHECK_INTERVAL_TICKS = TICKS_PER_SECOND;
    private static final double NIGHT_CHANCE_MULTIPLIER = 1.5D;
    private static final double ALONE_CHANCE_MULTIPLIER = 1.5D;
    private static final double CAVE_Y_LEVEL = 48.0D;
    private static final double ALONE_CHECK_RADIUS = 48.0D;
    private static final double EVENT_SOUND_MIN_DISTANCE = 12.0D;
    private static final double EVENT_SOUND_MAX_DISTANCE = 22.0D;
    private static final double AMBIENT_SOUND_MIN_DISTANCE = 8.0D;
    private static final double AMBIENT_SOUND_MAX_DISTANCE = 16.0D;
    private static final Map<UUID, PlayerEventState> PLAYER_STATES = new ConcurrentHashMap<>();

    private HorrorEventManager() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        Player player = event.player;
        // Client-side ticks are excluded so state and sounds exist only on the server; the modulo
        // test skips 19 of every 20 ticks.
        if (player.level().isClientSide || player.isSpectator() || player.isCreative()
                || player.tickCount % CHECK_INTERVAL_TICKS != 0) {
            return;
        }

        Level level = player.level();
        long gameTime = level.getGameTime();
        // A fresh state starts its interval now with both cooldown times at 0, so a sound can fire
        // on the very first check.
        PlayerEventState state = PLAYER_STATES.computeIfAbsent(player.getUUID(), ignored -> new PlayerEventState(gameTime));
        // The interval is reset before rolling so last interval's count cannot block a new event.
        resetIntervalIfNeeded(state, gameTime);

        // At most one sound per check; a horror event suppresses the ambient roll.
        if (tryPlayHorrorEvent(player, state, gameTime)) {
            return;
        }

        tryPlayAmbientSound(player, state, gameTime);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Rejoining players start with a new interval and no cooldowns.
        PLAYER_STATES.remove(event.getEntity().getUUID());
    }

    private static void resetIntervalIfNeeded(PlayerEventState state, long gameTime) {
        // Multiplying in long avoids int overflow; 10 minutes gives 12000 ticks.
        long intervalTicks = DeadwatchConfig.eventIntervalMinutes() * (long) TICKS_PER_MINUTE;
        if (gameTime - state.intervalStartedAt >= intervalTicks) {
            state.intervalStartedAt = gameTime;
            state.eventsThisInterval = 0;
        }
    }

    private static boolean tryPlayHorrorEvent(Player player, PlayerEventState state, long gameTime) {
        // A maximum of 0 disables horror events entirely; otherwise the count cap and the cooldown
        // both have to allow it.
        if (DeadwatchConfig.maxEventsPerInterval() == 0
                || state.eventsThisInterval >= DeadwatchConfig.maxEventsPerInterval()
                || gameTime < state.nextEventTime) {
            return false;
        }

        double chance = adjustedChance(player, DeadwatchConfig.eventChance());
        // nextDouble is in [0,1), so a capped chance of 1.0 always passes.
        if (player.getRandom().nextDouble() >= chance) {
            return false;
        }

        HorrorEvent selectedEvent = chooseEvent(player.getRandom(), state.previousEvent);
        playDistantSound(player, selectedEvent.sound, selectedEvent.volumeScale,
                EVENT_SOUND_MIN_DISTANCE, EVENT_SOUND_MAX_DISTANCE);
        state.previousEvent = selectedEvent;
        state.eventsThisInterval++;
        // A cooldown of 30 seconds sets the next allowed event 600 ticks ahead.
        state.nextEventTime = gameTime + (long) DeadwatchConfig.eventCooldownSeconds() * TICKS_PER_SECOND;
        return true;
    }

    private static void tryPlayAmbientSound(Player player, PlayerEventState state, long gameTime) {
        // Ambient sounds ignore the per-interval event count and obey only their own cooldown.
        if (gameTime < state.nextAmbientSoundTime) {
            return;
        }

        double chance = adjustedChance(player, DeadwatchConfig.ambientSoundChance(), true);
        if (player.getRandom().nextDouble() >= chance) {
            return;
        }

        boolean underground = isUnderground(player);
        // Underground players always hear the cave sound; elsewhere a coin flip picks cave sound
        // or howl.
        SoundEvent sound = underground || player.getRandom().nextBoolean()
                ? SoundEvents.AMBIENT_CAVE.value()
                : SoundEvents.WOLF_HOWL;
        playDistantSound(player, sound, 0.75D, AMBIENT_SOUND_MIN_DISTANCE, AMBIENT_SOUND_MAX_DISTANCE);
        state.nextAmbientSoundTime = gameTime + (long) DeadwatchConfig.ambientSoundFrequencySeconds() * TICKS_PER_SECOND;
    }

    private static double adjustedChance(Player player, double baseChance) {
        return adjustedChance(player, baseChance, false);
    }

    /**
     * Multipliers stack: base 0.2 at night with the player alone gives 0.2 × 1.5 × 1.5 = 0.45; a
     * cave multiplier of 3 would push that to 1.35, which is capped to 1.0. The night window
     * matches the spawn check, 13000 to 23000 inclusive.
     */
    private static double adjustedChance(Player player, double baseChance, boolean includeCaveMultiplier) {
        double chance = baseChance;
        long dayTime = player.level().getDayTime() % 24_000L;
        if (dayTime >= 13_000L && dayTime <= 23_000L) {
            chance *= NIGHT_CHANCE_MULTIPLIER;
        }
        if (isPlayerAlone(player)) {
            chance *= ALONE_CHANCE_MULTIPLIER;
        }
        if (includeCaveMultiplier && isUnderground(player)) {
            chance *= DeadwatchConfig.caveAmbientChanceMultiplier();
        }
        return Math.min(chance, 1.0D);
    }

    private static boolean isUnderground(Player player) {
        // Both conditions are needed: below Y 48 alone would include open ravines, and lacking sky
        // alone would include houses on the surface.
        return player.getY() < CAVE_Y_LEVEL && !player.level().canSeeSky(player.blockPosition());
    }

    private static boolean isPlayerAlone(Player player) {
        // The box grows 48 blocks on each side, so the area is a cube, not a sphere; the player
        // itself, dead players and spectators do not count.
        return player.level().getEntitiesOfClass(Player.class, player.getBoundingBox().inflate(ALONE_CHECK_RADIUS),
                other -> other != player && other.isAlive() && !other.isSpectator()).isEmpty();
    }

    // Picks a random event, avoiding an immediate repeat of the previous one when possible.
    private static HorrorEvent chooseEvent(RandomSource random, HorrorEvent previousEvent) {
        // With three events and a previous one set, each draw repeats with chance 1/3, so about
        // 1.5 draws are needed on average; a null previous event accepts the first draw, and the
        // length check stops a single-value enum from looping forever.
        HorrorEvent[] events = HorrorEvent.values();
        HorrorEvent selected;
        do {
            selected = events[random.nextInt(events.length)];
        } while (events.length > 1 && selected == previousEvent);
        return selected;
    }

    private static void playDistantSound(Player player, SoundEvent sound, double volumeScale,
                                         double minDistance, double maxDistance) {
        Level level = player.level();
        RandomSource random = player.getRandom();
        // Angle and distance are uniform, so for angle 0 and distance 15 the sound lands 15 blocks
        // along +X, at the player's own block height.
        double angle = random.nextDouble() * Math.PI * 2.0D;
        double distance = minDistance + random.nextDouble() * (maxDistance - minDistance);
        int x = player.blockPosition().getX() + (int) Math.round(Math.cos(angle) * distance);
        int z = player.blockPosition().getZ() + (int) Math.round(Math.sin(angle) * distance);
        BlockPos soundPosition = new BlockPos(x, player.blockPosition().getY(), z);
        // Volume is the configured level times the event's scale; pitch falls between 0.75 and
        // 1.05.
        float volume = (float) (DeadwatchConfig.horrorSoundVolume() * volumeScale);
        float pitch = 0.75F + random.nextFloat() * 0.3F;

        // Passing null as the player sends the sound to every nearby listener, so other players
        // close by hear it too.
        level.playSound(null, soundPosition, sound, SoundSource.AMBIENT, volume, pitch);
    }

    /**
     * Each event pairs a vanilla sound with a volume scale applied on top of the configured
     * volume.
     */
    private enum HorrorEvent {
        DISTANT_FOOTSTEPS(SoundEvents.ZOMBIE_STEP, 0.65D),
        DISTANT_HOWL(SoundEvents.WOLF_HOWL, 0.8D),
        DISTANT_DOOR(SoundEvents.WOODEN_DOOR_CLOSE, 0.7D);

        private final SoundEvent sound;
        private final double volumeScale;

        HorrorEvent(SoundEvent sound, double volumeScale) {
            this.sound = sound;
            this.volumeScale = volumeScale;
        }
    }

    /**
     * Mutable per-player counters touched only from the tick handler; times are game-time ticks,
     * and previousEvent starts null.
     */
    private static final class PlayerEventState {
        private long intervalStartedAt;
        private long nextEventTime;
        private long nextAmbientSoundTime;
        private int eventsThisInterval;
        private HorrorEvent previousEvent;

        private PlayerEventState(long gameTime) {
            this.intervalStartedAt = gameTime;
        }
    }
}
