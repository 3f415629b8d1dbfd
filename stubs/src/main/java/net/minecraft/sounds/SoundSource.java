// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    MUSIC,
    HOSTILE,
    AMBIENT
}
