// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public record Style(ResourceLocation font) {
    public static final Style EMPTY = new Style(null);

    public Style withFont(ResourceLocation font) {
        return new Style(font);
    }
}
