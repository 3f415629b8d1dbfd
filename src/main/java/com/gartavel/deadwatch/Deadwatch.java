/*
 * Mod entry point: the constructor attaches the entity, sound and worldgen deferred registers to
 * the mod event bus and registers the common config spec. This happens at construction so every
 * register is listening before the registry events fire.
 */
package com.gartavel.deadwatch;

import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.ModEntities;
import com.gartavel.deadwatch.sound.ModSounds;
import com.gartavel.deadwatch.worldgen.ModWorldgen;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Deadwatch.MODID)
public class Deadwatch {
    public static final String MODID = "deadwatch";

    public Deadwatch(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModWorldgen.FEATURES.register(modEventBus);
        context.registerConfig(ModConfig.Type.COMMON, DeadwatchConfig.COMMON_SPEC);
    }

    /**
     * Builds an identifier in this mod's namespace; for example, id("chase_vignette") yields
     * deadwatch:chase_vignette.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
