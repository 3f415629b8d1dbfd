// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.Mob;

/**
 * Bound here to Mob and MobRenderer; the game's version takes any entity and any
 * RenderLayerParent.
 */
public abstract class RenderLayer<T extends Mob, M extends EntityModel<T>> {
    private final MobRenderer<T, M> parent;

    public RenderLayer(MobRenderer<T, M> parent) {
        this.parent = parent;
    }

    public M getParentModel() {
        return parent.getModel();
    }

    public abstract void render(PoseStack stack, MultiBufferSource buffers, int light, T entity, float swing,
            float swingAmount, float partialTick, float age, float headYaw, float headPitch);
}
