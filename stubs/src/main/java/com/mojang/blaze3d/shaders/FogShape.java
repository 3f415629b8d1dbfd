// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE,
    CYLINDER
}
