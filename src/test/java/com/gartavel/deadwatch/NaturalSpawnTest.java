/*
 * Checks the Watcher's natural spawning. With the chance at 1.0, a minute of ticks around a player
 * spawns Watchers in a forest only at night, and none in plains. Direct spawn-rule calls check the
 * night window from 13000 to 23000 inclusive, the natural spawn type, non-peaceful difficulty, the
 * enabled switch and a non-zero chance.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.entity.ModEntities;
import com.gartavel.deadwatch.entity.WatcherEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

/** Natural spawning in forests, through the biome modifier and the registered placement. */
class NaturalSpawnTest {
    /**
     * A chance of 1.0 removes the randomness, so only the rules decide.
     */
    private static final String ALWAYS = "[watcher]\nnaturalSpawnChance = 1.0\n";

    @Test
    void watcherSpawnsAtNightAndNotByDay() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, ALWAYS);
        // Day time 6000 is midday.
        assertEquals(0, watchersAfterOneMinute(TestGame.forest(6_000L)));
        assertTrue(watchersAfterOneMinute(TestGame.forest(14_000L)) > 0);
        // Plains lack the is_forest tag, so even at night no Watcher spawns.
        ServerLevel plains = new ServerLevel(0L, "minecraft:plains");
        plains.generate(2);
        plains.setDayTime(14_000L);
        assertEquals(0, watchersAfterOneMinute(plains));
    }

    @Test
    void placementNeedsNaturalSpawnNightAndMonsterRules() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, ALWAYS);
        ServerLevel level = TestGame.forest(13_000L);
        assertTrue(allowed(level, MobSpawnType.NATURAL));
        // Spawner placement is rejected; only natural spawning counts.
        assertFalse(allowed(level, MobSpawnType.SPAWNER));
        level.setDayTime(23_000L);
        assertTrue(allowed(level, MobSpawnType.NATURAL));
        // -1000 is accepted like 23000, so negative times wrap onto the day: 24000 - 1000 = 23000.
        level.setDayTime(-1_000L);
        assertTrue(allowed(level, MobSpawnType.NATURAL));
        // 23001 and 12999 are one step outside the window on each side.
        level.setDayTime(23_001L);
        assertFalse(allowed(level, MobSpawnType.NATURAL));
        level.setDayTime(12_999L);
        assertFalse(allowed(level, MobSpawnType.NATURAL));
        level.setDayTime(13_000L);
        // A peaceful level refuses the spawn even at night.
        level.peaceful = true;
        assertFalse(allowed(level, MobSpawnType.NATURAL));

        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\nnaturalSpawningEnabled = false\nnaturalSpawnChance = 1.0\n");
        assertFalse(allowed(TestGame.forest(13_000L), MobSpawnType.NATURAL));
        // A chance of 0 refuses the spawn even with spawning enabled.
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\nnaturalSpawnChance = 0.0\n");
        assertFalse(allowed(TestGame.forest(13_000L), MobSpawnType.NATURAL));
    }

    /**
     * Adds one player at spawn and runs 1200 ticks, one minute, then counts the Watchers present.
     */
    private static long watchersAfterOneMinute(ServerLevel level) {
        TestGame.player(level, 0.5D, 0.5D);
        TestGame.tick(level, 1_200);
        return level.getEntities().stream().filter(WatcherEntity.class::isInstance).count();
    }

    private static boolean allowed(ServerLevel level, MobSpawnType spawnType) {
        // Checks the rules at the surface spot 0,65,0 with a fresh random.
        return ModEntities.WATCHER.get().checkSpawnRules(level, spawnType, new BlockPos(0, 65, 0), RandomSource.create());
    }
}
