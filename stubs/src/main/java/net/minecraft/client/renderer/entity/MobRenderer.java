// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    private final M model;
    private final ArrayList<RenderLayer<T, M>> layers = new ArrayList<>();

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    protected void scale(T entity, PoseStack stack, float partialTick) {
    }

    public void render(T entity, float yaw, float partialTick, PoseStack stack, MultiBufferSource buffers, int light) {
        // Unlike Minecraft's living-entity renderer, no body-yaw rotation, flip or offset is
        // applied, head yaw is always 0, shadowRadius is ignored and swing follows tickCount
        // rather than the walk animation.
        stack.pushPose();
        scale(entity, stack, partialTick);
        float swing = entity.tickCount * 0.6F, amount = entity.getNavigation().isDone() ? 0 : 1;
        float age = entity.tickCount + partialTick, pitch = entity.getXRot();
        model.attackTime = entity.getAttackAnim(partialTick);
        model.setupAnim(entity, swing, amount, age, 0, pitch);
        RenderType type = RenderType.entityCutoutNoCull(getTextureLocation(entity));
        model.renderToBuffer(stack, buffers.getBuffer(type), light, OverlayTexture.NO_OVERLAY, -1);
        layers.forEach(l -> l.render(stack, buffers, light, entity, swing, amount, partialTick, age, 0, pitch));
        stack.popPose();
    }
}
