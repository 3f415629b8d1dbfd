// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    /**
     * Only the dirt tag is set here; Minecraft gives these blocks further tags.
     */
    public static final Block GRASS_BLOCK = new Block("grass_block", BlockTags.DIRT);
    public static final Block MOSS_BLOCK = new Block("moss_block", BlockTags.DIRT);
    public static final Block MOSSY_COBBLESTONE = new Block("mossy_cobblestone");
    public static final Block DARK_OAK_PLANKS = new Block("dark_oak_planks");
    public static final Block DARK_OAK_LOG = new Block("dark_oak_log");
    public static final Block DARK_OAK_SLAB = new Block("dark_oak_slab");
    public static final Block COBWEB = new Block("cobweb");
    public static final Block BARREL = new Block("barrel");

    private Blocks() {
    }
}
