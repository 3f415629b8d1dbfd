// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    boolean isLooping();

    double getX();

    double getY();

    double getZ();

    enum Attenuation {
        NONE,
        LINEAR
    }
}
