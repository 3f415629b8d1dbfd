/*
 * Registers the cabin feature in the "deadwatch" namespace through a deferred feature register.
 * AbandonedCabinFeature::new serves as the supplier, so the instance is created only when
 * registration runs.
 */
package com.gartavel.deadwatch.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModWorldgen {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "deadwatch");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ABANDONED_CABIN =
            FEATURES.register("abandoned_cabin", AbandonedCabinFeature::new);

    private ModWorldgen() {
    }
}
