// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>("entity_type");
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>("sound_event");
    public static final Registry<Feature<?>> FEATURES = new Registry<>("worldgen/feature");
    /** The registries the loader fires a RegisterEvent for. */
    public static final List<Registry<?>> ALL = List.of(ENTITY_TYPES, SOUND_EVENTS, FEATURES);

    private ForgeRegistries() {
    }
}
