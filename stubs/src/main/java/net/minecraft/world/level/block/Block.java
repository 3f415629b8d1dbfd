// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;

    private final String name;
    private final Set<String> tags;
    private final BlockState defaultState = new BlockState(this);

    /**
     * Tags are fixed here at construction; in Minecraft block tags come from data packs.
     */
    public Block(String name, String... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
