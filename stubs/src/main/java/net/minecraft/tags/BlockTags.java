// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.tags;

public final class BlockTags {
    public static final String DIRT = "#minecraft:dirt";
    public static final String LEAVES = "#minecraft:leaves";

    private BlockTags() {
    }
}
