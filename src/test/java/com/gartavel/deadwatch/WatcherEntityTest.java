/*
 * Checks that a new Watcher starts with its base attributes and the IDLE state, and that the state
 * can be changed. It also checks that the remembered player position and the game time it was
 * recorded survive a save and load. Finally it clears the memory, checks that saving then writes
 * no keys, and checks that loading that empty tag clears a Watcher's memory.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.entity.ModEntities;
import com.gartavel.deadwatch.entity.WatcherEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

/** The Watcher entity. */
class WatcherEntityTest {
    @Test
    void attributesStateAndMemorySurviveSaveAndLoad() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, null);
        ServerLevel level = TestGame.forest(0L);
        WatcherEntity watcher = ModEntities.WATCHER.get().create(level);

        assertEquals(40.0F, watcher.getHealth());
        assertEquals(6.0D, watcher.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(0.29D, watcher.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(48.0D, watcher.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(WatcherEntity.BehaviorState.IDLE, watcher.getBehaviorState());
        watcher.setBehaviorState(WatcherEntity.BehaviorState.SEARCHING);
        assertEquals(WatcherEntity.BehaviorState.SEARCHING, watcher.getBehaviorState());

        // Five ticks on the new level bring the game time to 5, which is the value expected back
        // as the last-seen time.
        TestGame.tick(level, 5);
        watcher.rememberPlayerPosition(new BlockPos(3, 65, -7));
        CompoundTag tag = new CompoundTag();
        watcher.saveWithoutId(tag);
        WatcherEntity loaded = ModEntities.WATCHER.get().create(level);
        // The tag is loaded into a second Watcher, so the values can only come from the tag and
        // not from the object that saved it.
        loaded.load(tag);
        assertEquals(new BlockPos(3, 65, -7), loaded.getLastKnownPosition());
        assertEquals(5L, loaded.getLastSeenGameTime());

        watcher.clearLastKnownPosition();
        CompoundTag empty = new CompoundTag();
        watcher.saveWithoutId(empty);
        assertTrue(empty.getAllKeys().isEmpty());
        // The Watcher that loaded the full tag is used again, so null and 0 here show that load
        // clears memory the tag lacks instead of keeping the earlier values.
        loaded.load(empty);
        assertNull(loaded.getLastKnownPosition());
        assertEquals(0L, loaded.getLastSeenGameTime());
    }
}
