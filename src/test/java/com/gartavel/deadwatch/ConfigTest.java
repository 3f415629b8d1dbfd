/*
 * Checks the config file round trip. Loading with no TOML writes deadwatch-common.toml, with its
 * three sections, comments and defaults. Edits picked up by ModLoader.reloadChangedConfigs reach
 * the DeadwatchConfig getters, and an out-of-range value falls back to its default. A maximum
 * watch duration below the minimum is raised to it. A reload event for another spec leaves the
 * values alone.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.gartavel.deadwatch.config.DeadwatchConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.Test;

/** The config file. */
class ConfigTest {
    @Test
    void editedFileReachesTheGettersAndOutOfRangeFallsBack() throws Exception {
        Path file = TestGame.load(Dist.DEDICATED_SERVER, null).resolve("config/deadwatch-common.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("[watcher]") && written.contains("[worldGeneration]") && written.contains("[clientEffects]"));
        assertTrue(written.contains("#Maximum distance at which The Watcher can acquire a visible player."));
        assertTrue(written.contains("detectionRange = 48.0"));

        // 100 is accepted, but 9000 is out of range for the cabin chance, so the getter keeps the
        // default 96.
        Files.writeString(file, written.replace("detectionRange = 48.0", "detectionRange = 100.0")
                .replace("abandonedCabinChance = 96", "abandonedCabinChance = 9000"));
        // Moves the modification time 5 seconds ahead so the reload sees the file as changed, even
        // within the file system's timestamp resolution.
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5_000L));
        ModLoader.reloadChangedConfigs();

        assertEquals(100.0D, DeadwatchConfig.detectionRange());
        assertEquals(96, DeadwatchConfig.abandonedCabinChance());
    }

    @Test
    void maxWatchDurationIsNeverBelowMin() throws Exception {
        // With a minimum of 300 and a maximum of 100, the maximum getter reports 300.
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\nminWatchDurationTicks = 300\nmaxWatchDurationTicks = 100\n");

        assertEquals(300, DeadwatchConfig.minWatchDurationTicks());
        assertEquals(300, DeadwatchConfig.maxWatchDurationTicks());
    }

    @Test
    void eventsForAnotherSpecAreIgnored() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, null);
        CommentedConfig edited = CommentedConfig.inMemory();
        edited.set("watcher.detectionRange", 100.0D);
        DeadwatchConfig.COMMON_SPEC.correct(edited);
        ForgeConfigSpec otherSpec = new ForgeConfigSpec.Builder().build();

        // An empty client spec named "other" must not reload Deadwatch's values, so the range
        // stays at the default 48.
        ModLoader.modBus().post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.CLIENT, otherSpec, "other")));
        assertEquals(48.0D, DeadwatchConfig.detectionRange());
        ModLoader.modBus().post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.COMMON, DeadwatchConfig.COMMON_SPEC, "deadwatch")));
        assertEquals(100.0D, DeadwatchConfig.detectionRange());
    }
}
