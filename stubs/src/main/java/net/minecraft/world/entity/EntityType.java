// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC)
            .sized(0.6F, 1.8F).build("player");

    static {
        PLAYER.setAttributes(AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0D).build());
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private AttributeSupplier attributes;
    private SpawnPlacementRegisterEvent.SpawnPredicate<T> spawnPredicate;
    private Heightmap.Types spawnHeightmap = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public AttributeSupplier getAttributes() {
        return attributes;
    }

    /**
     * The game keeps attribute suppliers in a separate table filled by the attribute creation
     * event, not on the type, but this stub stores them on the type itself.
     */
    public void setAttributes(AttributeSupplier attributes) {
        this.attributes = attributes;
    }

    public Heightmap.Types getSpawnHeightmap() {
        return spawnHeightmap;
    }

    public void setSpawnPlacement(Heightmap.Types heightmap, SpawnPlacementRegisterEvent.SpawnPredicate<T> predicate) {
        this.spawnHeightmap = heightmap;
        this.spawnPredicate = predicate;
    }

    /** A type without a registered predicate may spawn anywhere. */
    public boolean checkSpawnRules(ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return spawnPredicate == null || spawnPredicate.test(this, level, spawnType, pos, random);
    }

    @Override
    public String toString() {
        return this == PLAYER ? "minecraft:player" : String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Network tracking: nothing to do without a network. */
        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        public Builder<T> updateInterval(int ticks) {
            // The interval is ignored, unlike the game, which stores it on the built type.
            return this;
        }

        public EntityType<T> build(String name) {
            // The name is ignored, so a type gets no id of its own and toString has to look it up
            // in the Forge registry.
            return new EntityType<>(factory, category, width, height);
        }
    }
}
