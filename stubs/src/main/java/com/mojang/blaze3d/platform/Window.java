// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package com.mojang.blaze3d.platform;

/** A window of 854x480 pixels at GUI scale 2. */
public class Window {
    public static final int GUI_SCALE = 2;

    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
