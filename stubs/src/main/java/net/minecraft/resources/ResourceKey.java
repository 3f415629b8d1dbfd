// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.resources;

/** Names a registry; keys are equal only to themselves. */
public final class ResourceKey<T> {
    public ResourceKey(ResourceLocation location) {
    }
}
