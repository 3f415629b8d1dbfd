// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer;

public final class FogRenderer {
    private FogRenderer() {
    }

    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
