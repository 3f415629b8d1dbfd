// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.level.levelgen;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types {
        WORLD_SURFACE_WG,
        MOTION_BLOCKING_NO_LEAVES;

        /** Whether a block counts as the top of its column for this heightmap. */
        public boolean isOpaque(BlockState state) {
            return !state.isAir() && (this != MOTION_BLOCKING_NO_LEAVES || !state.is(BlockTags.LEAVES));
        }
    }
}
