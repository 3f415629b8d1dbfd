/*
 * Checks the abandoned-cabin feature end to end. Config TOML loaded through TestGame sets the
 * chance and the enabled switch. A forest generated chunk by chunk gains barrels, while plains
 * gain none. Direct calls to the feature's place method on flat plains check the built layout.
 * Uneven, non-grass or obstructed sites, a failed roll or the disabled switch must each leave the
 * ground unchanged. The place helper searches for a seed that fixes the roll's outcome, so every
 * placement here is deterministic.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.worldgen.ModWorldgen;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

/** Abandoned cabins, added to forests by the biome modifier and placed by chunk generation. */
class AbandonedCabinTest {
    /**
     * The place helper uses nextInt(8) to match this value, so changing one without the other
     * makes the seed search pick the wrong outcome.
     */
    private static final String CHANCE_8 = "[worldGeneration]\nabandonedCabinChance = 8\n";

    @Test
    void forestChunksGetCabinsAndOtherBiomesNone() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, CHANCE_8);
        assertTrue(barrels(TestGame.forest(0L)) > 0);
        // Plains lack the forest tag that the biome modifier matches, so the same scan finds zero
        // barrels.
        assertEquals(0, barrels(plains()));
    }

    @Test
    void buildsTheCabinOnLevelGround() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, CHANCE_8);
        ServerLevel level = plains();
        // Plains ground is grass at y 64, so the cabin rises from the origin at 0,65,0 over a 7 by
        // 9 footprint, x 0 to 6 and z 0 to 8.
        assertTrue(place(level, true));

        // Each corner post is four logs tall, from y 65 up to 68.
        for (int[] corner : new int[][] { { 0, 0 }, { 6, 0 }, { 0, 8 }, { 6, 8 } }) {
            for (int y = 65; y <= 68; y++) {
                assertEquals(Blocks.DARK_OAK_LOG, block(level, corner[0], y, corner[1]));
            }
        }
        // The doorway is two blocks of air in the middle of the z 0 wall, at x 3.
        assertEquals(Blocks.AIR, block(level, 3, 65, 0));
        assertEquals(Blocks.AIR, block(level, 3, 66, 0));
        // Each side wall has two windows at head height, y 66, at z 3 and z 5.
        for (int[] window : new int[][] { { 0, 3 }, { 0, 5 }, { 6, 3 }, { 6, 5 } }) {
            assertEquals(Blocks.AIR, block(level, window[0], 66, window[1]));
        }
        // The roof slabs sit at y 69 and reach one block past the footprint on every side, from
        // -1,-1 to 7,9.
        assertEquals(Blocks.DARK_OAK_SLAB, block(level, -1, 69, -1));
        assertEquals(Blocks.DARK_OAK_SLAB, block(level, 7, 69, 9));
        assertEquals(Blocks.COBWEB, block(level, 3, 65, 2));
        assertEquals(Blocks.BARREL, block(level, 1, 65, 7));
        // The floor at y 64 may be either planks or mossy cobblestone, so both are accepted.
        assertTrue(block(level, 2, 64, 2) == Blocks.DARK_OAK_PLANKS || block(level, 2, 64, 2) == Blocks.MOSSY_COBBLESTONE);
    }

    @Test
    void rejectedSitesStayUntouched() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, CHANCE_8);
        ServerLevel uneven = plains();
        // Removing the block at 3,64,4 leaves a hole under the footprint, so the ground is no
        // longer level.
        uneven.setBlock(new BlockPos(3, 64, 4), Blocks.AIR.defaultBlockState(), 2);
        assertUntouched(uneven);
        ServerLevel stony = plains();
        // Stone in place of grass under the floor must also reject the site.
        stony.setBlock(new BlockPos(2, 64, 2), Blocks.STONE.defaultBlockState(), 2);
        assertUntouched(stony);
        ServerLevel blocked = plains();
        // A solid block at 7,70,9 sits one above the far roof corner, inside the space the cabin
        // needs.
        blocked.setBlock(new BlockPos(7, 70, 9), Blocks.STONE.defaultBlockState(), 2);
        assertUntouched(blocked);

        // On good ground, a failed roll alone returns false.
        assertFalse(place(plains(), false));
        // The roll passes here with chance 8, so the false result comes only from the enabled
        // switch.
        TestGame.load(Dist.DEDICATED_SERVER, CHANCE_8 + "abandonedCabinsEnabled = false\n");
        assertFalse(place(plains(), true));
    }

    /**
     * Checks air where a corner post would start, air above the roof's middle, and untouched grass
     * in the floor.
     */
    private static void assertUntouched(ServerLevel level) {
        assertFalse(place(level, true));
        assertEquals(Blocks.AIR, block(level, 0, 65, 0));
        assertEquals(Blocks.AIR, block(level, 3, 69, 4));
        assertEquals(Blocks.GRASS_BLOCK, block(level, 1, 64, 1));
    }

    /** Places a cabin at 0 0 with a random whose 1-in-8 roll passes or fails. */
    private static boolean place(ServerLevel level, boolean rollPasses) {
        // Tries seeds 0, 1, 2 and so on until the first nextInt(8) of a fresh random matches the
        // wanted outcome. For a passing roll, about one seed in eight qualifies. This relies on
        // the feature drawing its roll first from the context's random.
        long seed = IntStream.iterate(0, s -> s + 1)
                .filter(s -> (RandomSource.create(s).nextInt(8) == 0) == rollPasses).findFirst().getAsInt();
        return ModWorldgen.ABANDONED_CABIN.get().place(new FeaturePlaceContext<>(level, RandomSource.create(seed),
                new BlockPos(0, 65, 0), NoneFeatureConfiguration.INSTANCE));
    }

    /** Flat ground that no biome modifier decorates. */
    private static ServerLevel plains() {
        // Uses seed 0 and generate(2), as TestGame.forest does, so forest and plains results
        // compare like for like.
        ServerLevel level = new ServerLevel(0L, "minecraft:plains");
        level.generate(2);
        return level;
    }

    private static Block block(ServerLevel level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Scans the 80 by 80 square from -32 to 47 on both axes, 6400 blocks, at y 65, the row where a
     * cabin's barrel stands.
     */
    private static long barrels(ServerLevel level) {
        return IntStream.range(-32, 48).boxed().flatMap(x -> IntStream.range(-32, 48).mapToObj(z -> block(level, x, 65, z)))
                .filter(block -> block == Blocks.BARREL).count();
    }
}
