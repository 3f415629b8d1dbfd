// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** A fixed-width font: 6 px a character, 9 px a line. */
public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
