// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.ForgeRegistries;

public final class Registries {
    public static final ResourceKey<Registry<Feature<?>>> FEATURE = ForgeRegistries.FEATURES.key();

    private Registries() {
    }
}
