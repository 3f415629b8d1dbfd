/*
 * Defines the mod's common Forge config for The Watcher, horror events, music, world generation
 * and client effects. Each entry is also copied into a volatile static field, and the rest of the
 * code reads those fields through plain static getters. The static initializer declares every
 * entry in three sections and builds COMMON_SPEC. The mod-bus Loading and Reloading handlers then
 * copy the parsed values into the cached fields. Until a load event for COMMON_SPEC arrives, every
 * getter returns the compiled-in default, so reading early never fails but yields defaults.
 */
package com.gartavel.deadwatch.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "deadwatch", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DeadwatchConfig {
    /**
     * Each default feeds two places: its defineInRange/define call and its cached field's
     * initializer. Before the first load, the getters therefore report the same value the
     * generated file will hold. Editing a constant here changes both.
     */
    private static final double DEFAULT_MOVEMENT_SPEED = 0.29D;
    private static final double DEFAULT_DETECTION_RANGE = 48.0D;
    private static final double DEFAULT_AGGRESSION = 0.65D;
    private static final double DEFAULT_SAFE_DISTANCE = 72.0D;
    private static final boolean DEFAULT_NATURAL_SPAWNING_ENABLED = true;
    private static final double DEFAULT_NATURAL_SPAWN_CHANCE = 0.12D;
    /**
     * At 20 ticks per second, 240 ticks is a 12-second search.
     */
    private static final int DEFAULT_SEARCH_DURATION_TICKS = 240;
    /**
     * 40 ticks is 2 seconds and the maximum's 100 ticks is 5 seconds, which satisfies the min ≤
     * max rule that refreshValues enforces.
     */
    private static final int DEFAULT_MIN_WATCH_DURATION_TICKS = 40;
    private static final int DEFAULT_MAX_WATCH_DURATION_TICKS = 100;
    private static final double DEFAULT_EVENT_CHANCE = 0.015D;
    /**
     * 180 seconds is three minutes between events for one player.
     */
    private static final int DEFAULT_EVENT_COOLDOWN_SECONDS = 180;
    private static final int DEFAULT_MAX_EVENTS_PER_INTERVAL = 3;
    private static final int DEFAULT_EVENT_INTERVAL_MINUTES = 60;
    private static final double DEFAULT_AMBIENT_SOUND_CHANCE = 0.025D;
    private static final int DEFAULT_AMBIENT_SOUND_FREQUENCY_SECONDS = 90;
    private static final double DEFAULT_HORROR_SOUND_VOLUME = 0.45D;
    private static final double DEFAULT_NIGHTTIME_AGGRESSION_MULTIPLIER = 1.5D;
    private static final double DEFAULT_CAVE_AMBIENT_CHANCE_MULTIPLIER = 1.75D;
    private static final boolean DEFAULT_DISABLE_VANILLA_MUSIC = true;
    private static final boolean DEFAULT_MENU_MUSIC_ENABLED = true;
    private static final boolean DEFAULT_CHASE_MUSIC_ENABLED = true;
    private static final int DEFAULT_CHASE_MUSIC_DISTANCE = 32;
    private static final double DEFAULT_CUSTOM_MUSIC_VOLUME = 0.65D;
    private static final boolean DEFAULT_ABANDONED_CABINS_ENABLED = true;
    /**
     * This is N in a one-in-N roll, so 96 gives about a 1.04% chance per selected forest chunk. A
     * larger value makes cabins rarer.
     */
    private static final int DEFAULT_ABANDONED_CABIN_CHANCE = 96;
    private static final boolean DEFAULT_CHASE_VISUAL_EFFECTS_ENABLED = true;
    private static final int DEFAULT_CHASE_VISUAL_EFFECT_DISTANCE = 36;
    private static final double DEFAULT_CHASE_VISUAL_EFFECT_STRENGTH = 0.85D;
    private static final boolean DEFAULT_JUMPSCARES_ENABLED = true;
    private static final int DEFAULT_JUMPSCARE_DISTANCE = 8;
    private static final int DEFAULT_JUMPSCARE_COOLDOWN_SECONDS = 90;
    private static final double DEFAULT_JUMPSCARE_VOLUME = 0.8D;

    /**
     * The builder is declared before the static block, so its initializer runs first in textual
     * order. If it were moved below the block, it would still be null when push is first called.
     * The sequence of push, define and pop calls decides the section layout of the generated file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * These are handles into the built spec and are read only inside refreshValues. That method
     * runs after Forge has loaded the file, and the public getters expose the cached copies
     * instead.
     */
    private static final ForgeConfigSpec.DoubleValue MOVEMENT_SPEED;
    private static final ForgeConfigSpec.DoubleValue DETECTION_RANGE;
    private static final ForgeConfigSpec.DoubleValue AGGRESSION;
    private static final ForgeConfigSpec.DoubleValue SAFE_DISTANCE;
    private static final ForgeConfigSpec.BooleanValue NATURAL_SPAWNING_ENABLED;
    private static final ForgeConfigSpec.DoubleValue NATURAL_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue SEARCH_DURATION_TICKS;
    private static final ForgeConfigSpec.IntValue MIN_WATCH_DURATION_TICKS;
    private static final ForgeConfigSpec.IntValue MAX_WATCH_DURATION_TICKS;
    private static final ForgeConfigSpec.DoubleValue EVENT_CHANCE;
    private static final ForgeConfigSpec.IntValue EVENT_COOLDOWN_SECONDS;
    private static final ForgeConfigSpec.IntValue MAX_EVENTS_PER_INTERVAL;
    private static final ForgeConfigSpec.IntValue EVENT_INTERVAL_MINUTES;
    private static final ForgeConfigSpec.DoubleValue AMBIENT_SOUND_CHANCE;
    private static final ForgeConfigSpec.IntValue AMBIENT_SOUND_FREQUENCY_SECONDS;
    private static final ForgeConfigSpec.DoubleValue HORROR_SOUND_VOLUME;
    private static final ForgeConfigSpec.DoubleValue NIGHTTIME_AGGRESSION_MULTIPLIER;
    private static final ForgeConfigSpec.DoubleValue CAVE_AMBIENT_CHANCE_MULTIPLIER;
    private static final ForgeConfigSpec.BooleanValue DISABLE_VANILLA_MUSIC;
    private static final ForgeConfigSpec.BooleanValue MENU_MUSIC_ENABLED;
    private static final ForgeConfigSpec.BooleanValue CHASE_MUSIC_ENABLED;
    private static final ForgeConfigSpec.IntValue CHASE_MUSIC_DISTANCE;
    private static final ForgeConfigSpec.DoubleValue CUSTOM_MUSIC_VOLUME;
    private static final ForgeConfigSpec.BooleanValue ABANDONED_CABINS_ENABLED;
    private static final ForgeConfigSpec.IntValue ABANDONED_CABIN_CHANCE;
    private static final ForgeConfigSpec.BooleanValue CHASE_VISUAL_EFFECTS_ENABLED;
    private static final ForgeConfigSpec.IntValue CHASE_VISUAL_EFFECT_DISTANCE;
    private static final ForgeConfigSpec.DoubleValue CHASE_VISUAL_EFFECT_STRENGTH;
    private static final ForgeConfigSpec.BooleanValue JUMPSCARES_ENABLED;
    private static final ForgeConfigSpec.IntValue JUMPSCARE_DISTANCE;
    private static final ForgeConfigSpec.IntValue JUMPSCARE_COOLDOWN_SECONDS;
    private static final ForgeConfigSpec.DoubleValue JUMPSCARE_VOLUME;

    /**
     * These fields are volatile because reload events can be handled on a different thread from
     * the one that calls the getters. Each write is visible on its own, but refreshValues updates
     * the fields one at a time. A reader racing a reload may therefore see some new values next to
     * some old ones.
     */
    private static volatile double movementSpeed = DEFAULT_MOVEMENT_SPEED;
    private static volatile double detectionRange = DEFAULT_DETECTION_RANGE;
    private static volatile double aggression = DEFAULT_AGGRESSION;
    private static volatile double safeDistance = DEFAULT_SAFE_DISTANCE;
    private static volatile boolean naturalSpawningEnabled = DEFAULT_NATURAL_SPAWNING_ENABLED;
    private static volatile double naturalSpawnChance = DEFAULT_NATURAL_SPAWN_CHANCE;
    private static volatile int searchDurationTicks = DEFAULT_SEARCH_DURATION_TICKS;
    private static volatile int minWatchDurationTicks = DEFAULT_MIN_WATCH_DURATION_TICKS;
    private static volatile int maxWatchDurationTicks = DEFAULT_MAX_WATCH_DURATION_TICKS;
    private static volatile double eventChance = DEFAULT_EVENT_CHANCE;
    private static volatile int eventCooldownSeconds = DEFAULT_EVENT_COOLDOWN_SECONDS;
    private static volatile int maxEventsPerInterval = DEFAULT_MAX_EVENTS_PER_INTERVAL;
    private static volatile int eventIntervalMinutes = DEFAULT_EVENT_INTERVAL_MINUTES;
    private static volatile double ambientSoundChance = DEFAULT_AMBIENT_SOUND_CHANCE;
    private static volatile int ambientSoundFrequencySeconds = DEFAULT_AMBIENT_SOUND_FREQUENCY_SECONDS;
    private static volatile double horrorSoundVolume = DEFAULT_HORROR_SOUND_VOLUME;
    private static volatile double nighttimeAggressionMultiplier = DEFAULT_NIGHTTIME_AGGRESSION_MULTIPLIER;
    private static volatile double caveAmbientChanceMultiplier = DEFAULT_CAVE_AMBIENT_CHANCE_MULTIPLIER;
    private static volatile boolean disableVanillaMusic = DEFAULT_DISABLE_VANILLA_MUSIC;
    private static volatile boolean menuMusicEnabled = DEFAULT_MENU_MUSIC_ENABLED;
    private static volatile boolean chaseMusicEnabled = DEFAULT_CHASE_MUSIC_ENABLED;
    private static volatile int chaseMusicDistance = DEFAULT_CHASE_MUSIC_DISTANCE;
    private static volatile double customMusicVolume = DEFAULT_CUSTOM_MUSIC_VOLUME;
    private static volatile boolean abandonedCabinsEnabled = DEFAULT_ABANDONED_CABINS_ENABLED;
    private static volatile int abandonedCabinChance = DEFAULT_ABANDONED_CABIN_CHANCE;
    private static volatile boolean chaseVisualEffectsEnabled = DEFAULT_CHASE_VISUAL_EFFECTS_ENABLED;
    private static volatile int chaseVisualEffectDistance = DEFAULT_CHASE_VISUAL_EFFECT_DISTANCE;
    private static volatile double chaseVisualEffectStrength = DEFAULT_CHASE_VISUAL_EFFECT_STRENGTH;
    private static volatile boolean jumpscaresEnabled = DEFAULT_JUMPSCARES_ENABLED;
    private static volatile int jumpscareDistance = DEFAULT_JUMPSCARE_DISTANCE;
    private static volatile int jumpscareCooldownSeconds = DEFAULT_JUMPSCARE_COOLDOWN_SECONDS;
    private static volatile double jumpscareVolume = DEFAULT_JUMPSCARE_VOLUME;

    /**
     * This is assigned last in the static block, after every entry is defined. refreshValues
     * compares against it by identity to recognise events for this config.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // Keys defined until the matching pop are nested under "watcher" in the file, for example
        // watcher.movementSpeed.
        BUILDER.push("watcher");
        // When a file holding an out-of-range value loads, Forge corrects it, so movementSpeed
        // stays within 0.05 to 0.80.
        MOVEMENT_SPEED = BUILDER
            .comment("Base movement speed attribute for The Watcher.")
            .defineInRange("movementSpeed", DEFAULT_MOVEMENT_SPEED, 0.05D, 0.80D);
        DETECTION_RANGE = BUILDER
            .comment("Maximum distance at which The Watcher can acquire a visible player.")
            .defineInRange("detectionRange", DEFAULT_DETECTION_RANGE, 8.0D, 128.0D);
        // The range 0 to 1 bounds only the base value. The night multiplier further down can push
        // the product above 1: 0.65 × 1.5 = 0.975, but 0.8 × 1.5 = 1.2.
        AGGRESSION = BUILDER
            .comment("Controls how readily The Watcher starts a chase, from 0 (restrained) to 1 (aggressive).")
            .defineInRange("aggression", DEFAULT_AGGRESSION, 0.0D, 1.0D);
        SAFE_DISTANCE = BUILDER
            .comment("The Watcher abandons pursuit when its target gets farther away than this.")
            .defineInRange("safeDistance", DEFAULT_SAFE_DISTANCE, 16.0D, 256.0D);
        NATURAL_SPAWNING_ENABLED = BUILDER
            .comment("Allow The Watcher to spawn naturally at night in forest biomes.")
            .define("naturalSpawningEnabled", DEFAULT_NATURAL_SPAWNING_ENABLED);
        NATURAL_SPAWN_CHANCE = BUILDER
            .comment("Chance for The Watcher to pass each natural spawn check after the normal monster spawn rules pass.")
            .defineInRange("naturalSpawnChance", DEFAULT_NATURAL_SPAWN_CHANCE, 0.0D, 1.0D);
        // The lower bound of 40 ticks guarantees a search of at least 2 seconds. The upper bound
        // of 1200 ticks allows up to 60 seconds.
        SEARCH_DURATION_TICKS = BUILDER
            .comment("How long The Watcher investigates a player's last known position (20 ticks per second).")
            .defineInRange("searchDurationTicks", DEFAULT_SEARCH_DURATION_TICKS, 40, 1200);
        // The minimum's range (20 to 1200) and the maximum's range (20 to 2400) overlap without
        // ordering each other. A file can therefore hold a minimum above the maximum, which
        // refreshValues resolves.
        MIN_WATCH_DURATION_TICKS = BUILDER
            .comment("Minimum time spent motionless while watching a player.")
            .defineInRange("minWatchDurationTicks", DEFAULT_MIN_WATCH_DURATION_TICKS, 20, 1200);
        MAX_WATCH_DURATION_TICKS = BUILDER
            .comment("Maximum time spent motionless while watching a player.")
            .defineInRange("maxWatchDurationTicks", DEFAULT_MAX_WATCH_DURATION_TICKS, 20, 2400);
        // With the default of 0.015 per one-second check, about 0.9 checks per minute pass on
        // average, before the cooldown and per-interval cap below apply.
        EVENT_CHANCE = BUILDER
            .comment("Chance per one-second check to trigger a harmless horror event.")
            .defineInRange("eventChancePerCheck", DEFAULT_EVENT_CHANCE, 0.0D, 1.0D);
        EVENT_COOLDOWN_SECONDS = BUILDER
            .comment("Minimum time between horror events for an individual player.")
            .defineInRange("minimumEventCooldownSeconds", DEFAULT_EVENT_COOLDOWN_SECONDS, 10, 3_600);
        // The range starts at 0, so a file may set the cap to zero events.
        MAX_EVENTS_PER_INTERVAL = BUILDER
            .comment("Maximum number of horror events each player can experience in the configured interval.")
            .defineInRange("maximumEventsPerInterval", DEFAULT_MAX_EVENTS_PER_INTERVAL, 0, 100);
        // With the defaults, the limits allow at most 3 events per player in a rolling 60-minute
        // window, with at least 180 seconds between any two.
        EVENT_INTERVAL_MINUTES = BUILDER
            .comment("Length of the rolling event limit interval in minutes.")
            .defineInRange("eventLimitIntervalMinutes", DEFAULT_EVENT_INTERVAL_MINUTES, 1, 1_440);
        // The chance is rolled only after the ambient cooldown below has expired, so the frequency
        // acts as a floor rather than a fixed period.
        AMBIENT_SOUND_CHANCE = BUILDER
            .comment("Chance per one-second check to play a distant ambient sound when its cooldown expires.")
            .defineInRange("ambientSoundChancePerCheck", DEFAULT_AMBIENT_SOUND_CHANCE, 0.0D, 1.0D);
        AMBIENT_SOUND_FREQUENCY_SECONDS = BUILDER
            .comment("Minimum time between ambient horror sounds for an individual player.")
            .defineInRange("ambientSoundFrequencySeconds", DEFAULT_AMBIENT_SOUND_FREQUENCY_SECONDS, 10, 3_600);
        HORROR_SOUND_VOLUME = BUILDER
            .comment("Base volume of distant horror sounds.")
            .defineInRange("horrorSoundVolume", DEFAULT_HORROR_SOUND_VOLUME, 0.0D, 1.0D);
        // The lower bound of 1.0 means night can only raise aggression, never lower it. The
        // default of 1.5 turns the base 0.65 into 0.975.
        NIGHTTIME_AGGRESSION_MULTIPLIER = BUILDER
            .comment("Multiplier applied to The Watcher's aggression at night.")
            .defineInRange("nighttimeAggressionMultiplier", DEFAULT_NIGHTTIME_AGGRESSION_MULTIPLIER, 1.0D, 3.0D);
        // Underground without sky access, the default ambient chance of 0.025 becomes 0.025 × 1.75
        // = 0.04375 per check.
        CAVE_AMBIENT_CHANCE_MULTIPLIER = BUILDER
            .comment("Multiplier for ambient horror sound chance underground without direct sky access.")
            .defineInRange("caveAmbientChanceMultiplier", DEFAULT_CAVE_AMBIENT_CHANCE_MULTIPLIER, 1.0D, 4.0D);
        DISABLE_VANILLA_MUSIC = BUILDER
            .comment("Stop Minecraft background music while this mod is loaded.")
            .define("disableVanillaMusic", DEFAULT_DISABLE_VANILLA_MUSIC);
        MENU_MUSIC_ENABLED = BUILDER
            .comment("Play the custom menu music across the title screen and its submenus.")
            .define("menuMusicEnabled", DEFAULT_MENU_MUSIC_ENABLED);
        CHASE_MUSIC_ENABLED = BUILDER
            .comment("Play custom ambient chase music while The Watcher is close and pursuing.")
            .define("chaseMusicEnabled", DEFAULT_CHASE_MUSIC_ENABLED);
        CHASE_MUSIC_DISTANCE = BUILDER
            .comment("Maximum distance for starting the ambient chase music.")
            .defineInRange("chaseMusicDistance", DEFAULT_CHASE_MUSIC_DISTANCE, 8, 128);
        CUSTOM_MUSIC_VOLUME = BUILDER
            .comment("Volume of the custom menu and chase music.")
            .defineInRange("customMusicVolume", DEFAULT_CUSTOM_MUSIC_VOLUME, 0.0D, 1.0D);
        // Each pop closes the section opened by the matching push. Without this one, the
        // worldGeneration and clientEffects keys would nest inside "watcher".
        BUILDER.pop();

        // The cabin keys appear in the file as worldGeneration.abandonedCabinsEnabled and
        // worldGeneration.abandonedCabinChance.
        BUILDER.push("worldGeneration");
        ABANDONED_CABINS_ENABLED = BUILDER
            .comment("Allow abandoned cabins to generate in forest biomes.")
            .define("abandonedCabinsEnabled", DEFAULT_ABANDONED_CABINS_ENABLED);
        // The range 8 to 4096 caps the odds at one in 8, or 12.5%, and allows them to go as low as
        // one in 4096.
        ABANDONED_CABIN_CHANCE = BUILDER
            .comment("One-in-N chance to generate a cabin in a forest chunk selected for decoration.")
            .defineInRange("abandonedCabinChance", DEFAULT_ABANDONED_CABIN_CHANCE, 8, 4_096);
        BUILDER.pop();

        // These client-effect keys still belong to the common spec, so they appear in the same
        // file as the creature and world-generation entries.
        BUILDER.push("clientEffects");
        CHASE_VISUAL_EFFECTS_ENABLED = BUILDER
            .comment("Enable the dark vignette and black fog while The Watcher is chasing nearby.")
            .define("chaseVisualEffectsEnabled", DEFAULT_CHASE_VISUAL_EFFECTS_ENABLED);
        CHASE_VISUAL_EFFECT_DISTANCE = BUILDER
            .comment("Maximum distance at which The Watcher's chase visual effects appear.")
            .defineInRange("chaseVisualEffectDistance", DEFAULT_CHASE_VISUAL_EFFECT_DISTANCE, 8, 128);
        // The lower bound of 0.1 keeps the effects visible whenever they are enabled. Turning them
        // off goes through chaseVisualEffectsEnabled instead.
        CHASE_VISUAL_EFFECT_STRENGTH = BUILDER
            .comment("Maximum intensity of the chase vignette and fog.")
            .defineInRange("chaseVisualEffectStrength", DEFAULT_CHASE_VISUAL_EFFECT_STRENGTH, 0.1D, 1.0D);
        JUMPSCARES_ENABLED = BUILDER
            .comment("Enable client-side jumpscares when The Watcher suddenly gets close.")
            .define("jumpscaresEnabled", DEFAULT_JUMPSCARES_ENABLED);
        // The jumpscare radius is limited to 3 to 16 blocks, which keeps it well inside the chase
        // effect distance's minimum of 8 and maximum of 128 only when set low. Both are configured
        // independently.
        JUMPSCARE_DISTANCE = BUILDER
            .comment("Distance in blocks at which The Watcher can trigger a jumpscare.")
            .defineInRange("jumpscareDistance", DEFAULT_JUMPSCARE_DISTANCE, 3, 16);
        // The cooldown spans 20 seconds to 10 minutes and is tracked per player, according to its
        // description.
        JUMPSCARE_COOLDOWN_SECONDS = BUILDER
            .comment("Minimum time between jumpscares for each player.")
            .defineInRange("jumpscareCooldownSeconds", DEFAULT_JUMPSCARE_COOLDOWN_SECONDS, 20, 600);
        JUMPSCARE_VOLUME = BUILDER
            .comment("Volume of jumpscare sounds.")
            .defineInRange("jumpscareVolume", DEFAULT_JUMPSCARE_VOLUME, 0.0D, 1.0D);
        BUILDER.pop();

        // build() must follow every define and the final pop. Entries defined after it would not
        // be part of COMMON_SPEC.
        COMMON_SPEC = BUILDER.build();
    }

    /**
     * The private constructor prevents instantiation, because all state and access here is static.
     */
    private DeadwatchConfig() {
    }

    /**
     * Each getter reads only its cached field and never the spec handle. Calls made before the
     * config loads return the DEFAULT_ constants, and calls made after a reload return the
     * refreshed values.
     */
    public static double movementSpeed() { return movementSpeed; }
    public static double detectionRange() { return detectionRange; }
    public static double aggression() { return aggression; }
    public static double safeDistance() { return safeDistance; }
    public static boolean naturalSpawningEnabled() { return naturalSpawningEnabled; }
    public static double naturalSpawnChance() { return naturalSpawnChance; }
    public static int searchDurationTicks() { return searchDurationTicks; }
    public static int minWatchDurationTicks() { return minWatchDurationTicks; }
    /**
     * After any refresh, this value is never below minWatchDurationTicks(). The defaults of 40 and
     * 100 already satisfy that order before loading.
     */
    public static int maxWatchDurationTicks() { return maxWatchDurationTicks; }
    public static double eventChance() { return eventChance; }
    public static int eventCooldownSeconds() { return eventCooldownSeconds; }
    public static int maxEventsPerInterval() { return maxEventsPerInterval; }
    public static int eventIntervalMinutes() { return eventIntervalMinutes; }
    public static double ambientSoundChance() { return ambientSoundChance; }
    public static int ambientSoundFrequencySeconds() { return ambientSoundFrequencySeconds; }
    public static double horrorSoundVolume() { return horrorSoundVolume; }
    public static double nighttimeAggressionMultiplier() { return nighttimeAggressionMultiplier; }
    public static double caveAmbientChanceMultiplier() { return caveAmbientChanceMultiplier; }
    public static boolean disableVanillaMusic() { return disableVanillaMusic; }
    public static boolean menuMusicEnabled() { return menuMusicEnabled; }
    public static boolean chaseMusicEnabled() { return chaseMusicEnabled; }
    public static int chaseMusicDistance() { return chaseMusicDistance; }
    public static double customMusicVolume() { return customMusicVolume; }
    public static boolean abandonedCabinsEnabled() { return abandonedCabinsEnabled; }
    public static int abandonedCabinChance() { return abandonedCabinChance; }
    public static boolean chaseVisualEffectsEnabled() { return chaseVisualEffectsEnabled; }
    public static int chaseVisualEffectDistance() { return chaseVisualEffectDistance; }
    public static double chaseVisualEffectStrength() { return chaseVisualEffectStrength; }
    public static boolean jumpscaresEnabled() { return jumpscaresEnabled; }
    public static int jumpscareDistance() { return jumpscareDistance; }
    public static int jumpscareCooldownSeconds() { return jumpscareCooldownSeconds; }
    public static double jumpscareVolume() { return jumpscareVolume; }

    /**
     * Runs when Forge first loads the config file and replaces the compiled-in defaults with the
     * file's values.
     */
    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        refreshValues(event);
    }

    /**
     * Runs when the loaded config changes, for example when the file is edited while the game
     * runs. It goes through the same copy path as Loading, so both events leave the fields in the
     * same state.
     */
    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        refreshValues(event);
    }

    private static void refreshValues(ModConfigEvent event) {
        // Both events are delivered for any config this mod registers on the bus. The identity
        // check ignores every spec other than COMMON_SPEC, so another spec's handles are never
        // read here.
        if (event.getConfig().getSpec() != COMMON_SPEC) {
            return;
        }

        // Each handle's get() returns the value Forge has already range-checked and corrected. The
        // fields therefore stay within the bounds declared in the static block.
        movementSpeed = MOVEMENT_SPEED.get();
        detectionRange = DETECTION_RANGE.get();
        aggression = AGGRESSION.get();
        safeDistance = SAFE_DISTANCE.get();
        naturalSpawningEnabled = NATURAL_SPAWNING_ENABLED.get();
        naturalSpawnChance = NATURAL_SPAWN_CHANCE.get();
        searchDurationTicks = SEARCH_DURATION_TICKS.get();
        minWatchDurationTicks = MIN_WATCH_DURATION_TICKS.get();
        // minWatchDurationTicks is assigned on the line above, so this comparison uses the freshly
        // loaded minimum. If a file sets min 600 and max 300, the cached maximum becomes 600 while
        // the file keeps 300. Swapping these two lines would compare against the previous minimum.
        maxWatchDurationTicks = Math.max(minWatchDurationTicks, MAX_WATCH_DURATION_TICKS.get());
        eventChance = EVENT_CHANCE.get();
        eventCooldownSeconds = EVENT_COOLDOWN_SECONDS.get();
        maxEventsPerInterval = MAX_EVENTS_PER_INTERVAL.get();
        eventIntervalMinutes = EVENT_INTERVAL_MINUTES.get();
        ambientSoundChance = AMBIENT_SOUND_CHANCE.get();
        ambientSoundFrequencySeconds = AMBIENT_SOUND_FREQUENCY_SECONDS.get();
        horrorSoundVolume = HORROR_SOUND_VOLUME.get();
        nighttimeAggressionMultiplier = NIGHTTIME_AGGRESSION_MULTIPLIER.get();
        caveAmbientChanceMultiplier = CAVE_AMBIENT_CHANCE_MULTIPLIER.get();
        disableVanillaMusic = DISABLE_VANILLA_MUSIC.get();
        menuMusicEnabled = MENU_MUSIC_ENABLED.get();
        chaseMusicEnabled = CHASE_MUSIC_ENABLED.get();
        chaseMusicDistance = CHASE_MUSIC_DISTANCE.get();
        customMusicVolume = CUSTOM_MUSIC_VOLUME.get();
        // The world-generation values are refreshed in the same pass as the creature settings.
        // Code that reads them during a reload may see either the old or the new setting.
        abandonedCabinsEnabled = ABANDONED_CABINS_ENABLED.get();
        abandonedCabinChance = ABANDONED_CABIN_CHANCE.get();
        // Client-effect values are copied on whichever side loads this spec, since the refresh
        // makes no distinction between client and server.
        chaseVisualEffectsEnabled = CHASE_VISUAL_EFFECTS_ENABLED.get();
        chaseVisualEffectDistance = CHASE_VISUAL_EFFECT_DISTANCE.get();
        chaseVisualEffectStrength = CHASE_VISUAL_EFFECT_STRENGTH.get();
        jumpscaresEnabled = JUMPSCARES_ENABLED.get();
        jumpscareDistance = JUMPSCARE_DISTANCE.get();
        jumpscareCooldownSeconds = JUMPSCARE_COOLDOWN_SECONDS.get();
        // This is the last field written in a refresh, so a reader that observes the new volume
        // has also seen every earlier assignment in this method.
        jumpscareVolume = JUMPSCARE_VOLUME.get();
    }
}
