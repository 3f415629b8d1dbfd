// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    /**
     * This is fixed at six ticks, while the game lengthens or shortens the swing with haste and
     * mining fatigue.
     */
    private static final int SWING_DURATION = 6;
    private float health;
    private int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (swingTime > 0) {
            swingTime--;
        }
    }

    /** Fails, as the game does, for a type that the attribute event gave nothing. */
    public double getAttributeValue(String attribute) {
        if (getType().getAttributes() == null) {
            throw new IllegalStateException("No attributes for " + getType());
        }
        return getType().getAttributes().getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return health > 0.0F;
    }

    public void hurt(float amount) {
        // The amount is subtracted directly, with no damage source, armor or invulnerability ticks
        // as in the game, and each hit is printed.
        health = Math.max(0.0F, health - amount);
        System.out.printf("hurt: %s took %.1f, health %.1f%n", getType(), amount, health);
    }

    public void swing(InteractionHand hand) {
        swingTime = SWING_DURATION;
    }

    /** 0 at rest, rising toward 1 through a swing. */
    public float getAttackAnim(float partialTick) {
        return swingTime > 0 ? 1.0F - (swingTime - partialTick) / SWING_DURATION : 0.0F;
    }

    /** A ray from eye to eye that any non-air block stops. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double distance = Math.sqrt(from.distanceToSqr(to));
        if (distance > 128.0D) {
            return false;
        }
        for (double step = 0.0D; step < distance; step += 0.25D) {
            Vec3 point = from.add((to.x - from.x) * step / distance, (to.y - from.y) * step / distance, (to.z - from.z) * step / distance);
            if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
                return false;
            }
        }
        return true;
    }
}
