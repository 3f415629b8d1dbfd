// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer;

public class LightTexture {
    /** Packed light with full sky light and no block light. */
    public static final int FULL_SKY = 0xF00000;
}
