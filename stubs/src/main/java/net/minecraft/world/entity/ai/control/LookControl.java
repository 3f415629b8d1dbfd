// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head and body toward a point at once. */
public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        setLookAt(entity.getX(), entity.getEyePosition().y, entity.getZ());
    }

    public void setLookAt(double x, double y, double z) {
        double dx = x - mob.getX();
        double dy = y - mob.getEyePosition().y;
        double dz = z - mob.getZ();
        float yaw = (float) (Math.atan2(-dx, dz) / Mth.DEG_TO_RAD);
        float pitch = (float) (-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) / Mth.DEG_TO_RAD);
        mob.setRot(yaw, pitch);
    }
}
