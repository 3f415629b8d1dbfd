// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.event.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placement, Heightmap.Types heightmap,
                                            SpawnPredicate<T> predicate, Operation operation) {
        // Placement and operation are ignored, so each call replaces the predicate; Forge also
        // supports AND and OR merging.
        type.setSpawnPlacement(heightmap, predicate);
    }

    public enum Operation {
        REPLACE
    }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
