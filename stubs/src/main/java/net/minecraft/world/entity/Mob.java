// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    /** The server runs the goals, then moves the mob along its path. */
    @Override
    public void tick() {
        super.tick();
        // Only goals and navigation run here, while the game's Mob also ticks a target selector
        // and its move, look and jump controls.
        if (!level().isClientSide && isAlive()) {
            goalSelector.tick();
            navigation.tick();
        }
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean doHurtTarget(Entity target) {
        if (target instanceof LivingEntity living && living.isAlive()) {
            living.hurt((float) getAttributeValue(Attributes.ATTACK_DAMAGE));
            return true;
        }
        return false;
    }
}
