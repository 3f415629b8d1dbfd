// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** Blocks in a map (air elsewhere), the entities ticked each tick, and the sounds played. */
public class Level {
    public final boolean isClientSide;
    public final List<SoundInstance> playedSounds = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks;
    protected final List<Entity> entities;
    private long gameTime;
    private long dayTime;
    private int topY;
    protected int blockChanges;

    protected Level(boolean isClientSide, Level shared) {
        this.isClientSide = isClientSide;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
        this.topY = getMinBuildHeight();
    }

    /**
     * Only the clocks and entities advance here; Minecraft's level tick also runs weather and
     * block ticks.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
        }
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored and true is always returned here; Minecraft updates neighbors by the flags
     * and returns false outside build height or for an unchanged state.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blockChanges++;
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.immutable(), state);
            topY = Math.max(topY, pos.getY());
        }
        return true;
    }

    /** The Y above the highest block of the column that the heightmap counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans down from the highest Y ever set, instead of reading stored heightmaps as
        // Minecraft does.
        for (int y = topY; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    public boolean canSeeSky(BlockPos pos) {
        return getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ()) <= pos.getY();
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
        System.out.printf("spawned: %s at %s%n", entity.getType(), entity.blockPosition());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && predicate.test(entity)).toList();
    }

    /**
     * The excepted player is ignored here; Minecraft leaves that player out of who hears the
     * sound.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playLocalSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch, false);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
        playedSounds.add(new SimpleSoundInstance(sound.getLocation(), source, volume, pitch, RandomSource.create(),
                false, 0, SoundInstance.Attenuation.LINEAR, x, y, z, false));
        System.out.printf("sound: %s at %.0f %.0f %.0f volume %.2f pitch %.2f%n", sound.getLocation(), x, y, z, volume, pitch);
    }
}
