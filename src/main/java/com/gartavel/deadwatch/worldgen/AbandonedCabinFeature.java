/*
 * Builds a small dark oak cabin during world generation. place() first rolls the configured chance
 * and reads the surface height at the origin. It then checks that the 7 by 9 footprint is level,
 * soil-like ground and that the space above it, with a one-block margin, holds only air or leaves.
 * Only after both checks pass does it clear leaves and lay the floor, walls, overhanging slab roof
 * and two interior blocks. One MutableBlockPos is shared by the checks so that no position is
 * allocated per block.
 */
package com.gartavel.deadwatch.worldgen;

import com.gartavel.deadwatch.config.DeadwatchConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class AbandonedCabinFeature extends Feature<NoneFeatureConfiguration> {
    private static final int WIDTH = 7;
    private static final int DEPTH = 9;
    private static final int WALL_HEIGHT = 4;

    public AbandonedCabinFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // nextInt(chance) succeeds only when it returns 0, so a chance of 10 places on about 1 in
        // 10 attempts. The value must be positive, because nextInt rejects a bound of 0 or less.
        if (!DeadwatchConfig.abandonedCabinsEnabled()
                || context.random().nextInt(DeadwatchConfig.abandonedCabinChance()) != 0) {
            return false;
        }

        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // The heightmap gives the first free Y above the surface, so subtracting 1 gives the top
        // solid block, which the floor then replaces.
        int baseY = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, origin.getX(), origin.getZ()) - 1;
        // The roof sits at baseY + 5 and the clearance check reaches baseY + 6, so both must stay
        // inside the build limits. For example, with a max height of 320, baseY must be below 314.
        if (baseY <= level.getMinBuildHeight() || baseY + WALL_HEIGHT + 2 >= level.getMaxBuildHeight()) {
            return false;
        }

        // Both checks run before anything is written, so a rejected site is left unchanged.
        if (!hasLevelGround(level, origin, baseY, cursor) || !hasClearance(level, origin, baseY, cursor)) {
            return false;
        }

        clearLeaves(level, origin, baseY, cursor);
        BlockPos placementOrigin = new BlockPos(origin.getX(), baseY, origin.getZ());
        buildCabin(level, placementOrigin, context.random());
        return true;
    }

    /**
     * Every column of the footprint must share baseY as its top block, and that block must be in
     * the dirt tag, a grass block or moss.
     */
    private static boolean hasLevelGround(WorldGenLevel level, BlockPos origin, int baseY, BlockPos.MutableBlockPos cursor) {
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                int y = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, origin.getX() + x, origin.getZ() + z) - 1;
                // A single one-block step anywhere in the footprint rejects the site.
                if (y != baseY) {
                    return false;
                }
                cursor.set(origin.getX() + x, y, origin.getZ() + z);
                BlockState state = level.getBlockState(cursor);
                if (!state.is(BlockTags.DIRT) && !state.is(Blocks.GRASS_BLOCK) && !state.is(Blocks.MOSS_BLOCK)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only leaves directly above the footprint, at heights 1 to 6, are removed. Leaves in the
     * margin stay, apart from those at roof height, which the slabs overwrite.
     */
    private static void clearLeaves(WorldGenLevel level, BlockPos origin, int baseY, BlockPos.MutableBlockPos cursor) {
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                for (int y = 1; y <= WALL_HEIGHT + 2; y++) {
                    cursor.set(origin.getX() + x, baseY + y, origin.getZ() + z);
                    if (level.getBlockState(cursor).is(BlockTags.LEAVES)) {
                        level.setBlock(cursor, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }

    /**
     * The range covers one block beyond each side so that the overhanging roof also has room. That
     * makes 9 × 11 × 6 = 594 positions, any of which can reject the site.
     */
    private static boolean hasClearance(WorldGenLevel level, BlockPos origin, int baseY, BlockPos.MutableBlockPos cursor) {
        for (int x = -1; x <= WIDTH; x++) {
            for (int z = -1; z <= DEPTH; z++) {
                for (int y = 1; y <= WALL_HEIGHT + 2; y++) {
                    cursor.set(origin.getX() + x, baseY + y, origin.getZ() + z);
                    BlockState state = level.getBlockState(cursor);
                    if (!state.isAir() && !state.is(BlockTags.LEAVES)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static void buildCabin(WorldGenLevel level, BlockPos origin, RandomSource random) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // Each floor block has a 1 in 5 chance of being mossy cobblestone.
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z < DEPTH; z++) {
                set(level, cursor, origin, x, 0, z,
                        random.nextInt(5) == 0 ? Blocks.MOSSY_COBBLESTONE.defaultBlockState() : Blocks.DARK_OAK_PLANKS.defaultBlockState());
            }
        }

        // The front and back walls span the full width. The side walls cover only z = 1 to DEPTH -
        // 2, so each corner column is placed once.
        for (int y = 1; y <= WALL_HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                for (int z : new int[] { 0, DEPTH - 1 }) {
                    // This leaves a doorway two blocks high at the middle of the front wall (x =
                    // 3).
                    if (z == 0 && x == WIDTH / 2 && y <= 2) {
                        continue;
                    }
                    placeWallBlock(level, cursor, origin, x, y, z, random);
                }
            }
            for (int z = 1; z < DEPTH - 1; z++) {
                for (int x : new int[] { 0, WIDTH - 1 }) {
                    // This cuts a window at height 2, at z = 3 and z = 5, on both side walls.
                    if ((z == 3 || z == 5) && y == 2) {
                        continue;
                    }
                    placeWallBlock(level, cursor, origin, x, y, z, random);
                }
            }
        }

        // The roof sits at height 5 and overhangs by one block on every side, giving 9 × 11 = 99
        // slabs.
        for (int x = -1; x <= WIDTH; x++) {
            for (int z = -1; z <= DEPTH; z++) {
                set(level, cursor, origin, x, WALL_HEIGHT + 1, z, Blocks.DARK_OAK_SLAB.defaultBlockState());
            }
        }

        // Interior clutter: a cobweb near the door and a barrel in the back corner.
        set(level, cursor, origin, WIDTH / 2, 1, 2, Blocks.COBWEB.defaultBlockState());
        set(level, cursor, origin, 1, 1, DEPTH - 2, Blocks.BARREL.defaultBlockState());
    }

    /**
     * Corner columns are always logs. Other blocks at height 1 are mossy cobblestone 3 times in 4.
     * Any remaining block becomes an air gap 1 time in 12, and planks otherwise.
     */
    private static void placeWallBlock(WorldGenLevel level, BlockPos.MutableBlockPos cursor, BlockPos origin, int x, int y, int z, RandomSource random) {
        BlockState state;
        if ((x == 0 || x == WIDTH - 1) && (z == 0 || z == DEPTH - 1)) {
            state = Blocks.DARK_OAK_LOG.defaultBlockState();
        } else if (y == 1 && random.nextInt(4) != 0) {
            state = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
        } else if (random.nextInt(12) == 0) {
            state = Blocks.AIR.defaultBlockState();
        } else {
            state = Blocks.DARK_OAK_PLANKS.defaultBlockState();
        }
        set(level, cursor, origin, x, y, z, state);
    }

    /**
     * Offsets are relative to origin. UPDATE_CLIENTS sends the change to clients without updating
     * neighbours.
     */
    private static void set(WorldGenLevel level, BlockPos.MutableBlockPos cursor, BlockPos origin, int x, int y, int z, BlockState state) {
        cursor.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
        level.setBlock(cursor, state, Block.UPDATE_CLIENTS);
    }
}
