// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public float attackTime;

    public abstract void setupAnim(T entity, float swing, float swingAmount, float age, float headYaw, float headPitch);

    public abstract void renderToBuffer(PoseStack stack, VertexConsumer out, int light, int overlay, int color);
}
