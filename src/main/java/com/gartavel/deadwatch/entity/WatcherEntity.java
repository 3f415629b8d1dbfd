/*
 * A monster that holds its behavior state as one byte of synched entity data, so clients can read
 * the same state the server sets, and keeps a server-side memory of a player's last block position
 * and the game time it was recorded. Goal selection runs a float goal ahead of the WatcherAI goal.
 * The memory is written to NBT only when present, and loading a tag without it clears the memory,
 * so a null position and a zero timestamp always travel together.
 */
package com.gartavel.deadwatch.entity;

import com.gartavel.deadwatch.ai.WatcherAI;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * The Watcher is a stalking monster that syncs its behavior state and preserves the last known player position.
 */
public class WatcherEntity extends Monster {
    /**
     * Each constant carries an explicit byte id, which is what is stored in synched data; the ids
     * must stay unique for fromId to map them back.
     */
    public enum BehaviorState {
        IDLE((byte) 0),
        STALKING((byte) 1),
        WATCHING((byte) 2),
        SEARCHING((byte) 3),
        CHASING((byte) 4),
        ATTACKING((byte) 5);

        private final byte id;

        BehaviorState(byte id) {
            this.id = id;
        }

        /**
         * Linear scan over the six values; an unknown byte such as 9 falls back to IDLE rather
         * than failing.
         */
        private static BehaviorState fromId(byte id) {
            for (BehaviorState value : values()) {
                if (value.id == id) {
                    return value;
                }
            }
            return IDLE;
        }
    }

    /**
     * The accessor is bound to this class and must be defined in defineSynchedData before any get
     * or set call.
     */
    private static final EntityDataAccessor<Byte> DATA_BEHAVIOR_STATE =
            SynchedEntityData.defineId(WatcherEntity.class, EntityDataSerializers.BYTE);
    /**
     * The presence flag is needed because getInt returns 0 for missing keys, so without it a saved
     * position of 0,0,0 could not be told apart from no memory.
     */
    private static final String TAG_HAS_LAST_KNOWN_POSITION = "HasLastKnownPosition";
    private static final String TAG_LAST_KNOWN_X = "LastKnownX";
    private static final String TAG_LAST_KNOWN_Y = "LastKnownY";
    private static final String TAG_LAST_KNOWN_Z = "LastKnownZ";
    private static final String TAG_LAST_SEEN_GAME_TIME = "LastSeenGameTime";

    /**
     * Null means no remembered position; lastSeenGameTime is reset to 0 alongside it.
     */
    private BlockPos lastKnownPosition;
    private long lastSeenGameTime;

    public WatcherEntity(EntityType<? extends WatcherEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Built on the standard monster attributes; the 48-block follow range sets how far the mob's
     * navigation and targeting reach.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.29D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New watchers start as IDLE until something sets another state.
        builder.define(DATA_BEHAVIOR_STATE, BehaviorState.IDLE.id);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers are higher priority, so keeping afloat in water takes precedence over the
        // custom AI goal.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new WatcherAI(this));
    }

    public BehaviorState getBehaviorState() {
        // Decoding through fromId means an out-of-range byte reads as IDLE.
        return BehaviorState.fromId(this.entityData.get(DATA_BEHAVIOR_STATE));
    }

    public void setBehaviorState(BehaviorState behaviorState) {
        this.entityData.set(DATA_BEHAVIOR_STATE, behaviorState.id);
    }

    public BlockPos getLastKnownPosition() {
        return lastKnownPosition;
    }

    public long getLastSeenGameTime() {
        return lastSeenGameTime;
    }

    public void rememberPlayerPosition(BlockPos playerPosition) {
        // immutable() stores a fixed copy, so a mutable position passed in and later reused cannot
        // shift the remembered spot.
        this.lastKnownPosition = playerPosition.immutable();
        // Uses total game time, not day time, so the stamp keeps increasing across days.
        this.lastSeenGameTime = this.level().getGameTime();
    }

    public void clearLastKnownPosition() {
        this.lastKnownPosition = null;
        this.lastSeenGameTime = 0L;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // Nothing is written when there is no memory, which makes the read side take its clearing
        // branch.
        if (this.lastKnownPosition != null) {
            compoundTag.putBoolean(TAG_HAS_LAST_KNOWN_POSITION, true);
            compoundTag.putInt(TAG_LAST_KNOWN_X, this.lastKnownPosition.getX());
            compoundTag.putInt(TAG_LAST_KNOWN_Y, this.lastKnownPosition.getY());
            compoundTag.putInt(TAG_LAST_KNOWN_Z, this.lastKnownPosition.getZ());
            compoundTag.putLong(TAG_LAST_SEEN_GAME_TIME, this.lastSeenGameTime);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        // getBoolean yields false for a missing key, so tags saved without a memory reset both
        // fields.
        if (compoundTag.getBoolean(TAG_HAS_LAST_KNOWN_POSITION)) {
            this.lastKnownPosition = new BlockPos(
                    compoundTag.getInt(TAG_LAST_KNOWN_X),
                    compoundTag.getInt(TAG_LAST_KNOWN_Y),
                    compoundTag.getInt(TAG_LAST_KNOWN_Z));
            this.lastSeenGameTime = compoundTag.getLong(TAG_LAST_SEEN_GAME_TIME);
        } else {
            clearLastKnownPosition();
        }
    }
}
