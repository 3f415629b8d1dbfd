// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
