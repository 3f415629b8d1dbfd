// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/** Walks the mob in a straight line over the surface toward its target, speed times modifier per tick. */
public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        // This always returns true because no path is searched, unlike the game, which returns
        // false when it finds no path.
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 delta = new Vec3(target.x - mob.getX(), 0, target.z - mob.getZ());
        double distance = delta.length();
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        Vec3 next = distance <= step ? target : mob.position().add(delta.x * step / distance, 0, delta.z * step / distance);
        int ground = mob.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.floor(next.x), Mth.floor(next.z));
        // The mob is placed straight onto the surface height, with no collision checks.
        mob.setPos(next.x, ground, next.z);
        mob.setRot((float) (Math.atan2(-delta.x, delta.z) / Mth.DEG_TO_RAD), mob.getXRot());
        if (distance <= step) {
            stop();
        }
    }
}
