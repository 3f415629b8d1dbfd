// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.resources;

/** Names a registry; keys are equal only to themselves. */
public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation location() {
        return location;
    }
}
