/*
 * Registers the watcher entity type under the "deadwatch" namespace through a deferred register,
 * then on the mod event bus supplies its attribute set and replaces its spawn placement rule. Both
 * handlers call WATCHER.get(), so ENTITY_TYPES must already be attached to the mod bus, which
 * populates the registry object before these events fire. Natural spawns are gated by
 * configuration, a night window and a random roll before the standard monster rules apply.
 */
package com.gartavel.deadwatch.entity;

import com.gartavel.deadwatch.config.DeadwatchConfig;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers all custom Deadwatch entities, their Forge attribute suppliers and spawn placements.
 */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "deadwatch");

    /**
     * The hitbox is 0.7 blocks wide and 2.8 tall; clients track it within 8 chunks and receive
     * position updates every 3 ticks.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER = ENTITY_TYPES.register("watcher",
            () -> EntityType.Builder.of(WatcherEntity::new, MobCategory.MONSTER)
                    .sized(0.7F, 2.8F)
                    .clientTrackingRange(8)
                    .updateInterval(3)
                    .build("watcher"));

    private ModEntities() {
    }

    @Mod.EventBusSubscriber(modid = "deadwatch", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModEventHandler {
        private ModEventHandler() {
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(WATCHER.get(), WatcherEntity.createAttributes().build());
        }

        @SubscribeEvent
        public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
            // The predicate short-circuits left to right, so the random roll only happens for
            // natural spawns at night with spawning enabled. For example, at day time 14000 with a
            // draw of 0.3 against a chance of 0.25, the spawn is rejected before the vanilla
            // monster checks run. REPLACE discards any predicate registered earlier instead of
            // combining with it.
            event.register(WATCHER.get(), SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (entityType, level, spawnType, pos, random) -> spawnType == MobSpawnType.NATURAL
                            && DeadwatchConfig.naturalSpawningEnabled()
                            && isNight(level.getLevel().getDayTime())
                            && random.nextDouble() < DeadwatchConfig.naturalSpawnChance()
                            && Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random),
                    SpawnPlacementRegisterEvent.Operation.REPLACE);
        }

        /**
         * floorMod keeps the time of day in 0..23999 even for negative day time; 37000 becomes
         * 13000, which counts as night because both bounds are inclusive.
         */
        private static boolean isNight(long dayTime) {
            long timeOfDay = Math.floorMod(dayTime, 24_000L);
            return timeOfDay >= 13_000L && timeOfDay <= 23_000L;
        }
    }
}
