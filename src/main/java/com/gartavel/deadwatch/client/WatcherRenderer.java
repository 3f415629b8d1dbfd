/*
 * Renders the watcher at 82% size with a 0.35 shadow radius, a base texture, and an extra layer
 * that draws only the eyes with the eyes render type so they glow in the dark.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.entity.WatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class WatcherRenderer extends MobRenderer<WatcherEntity, WatcherModel> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("deadwatch", "textures/entity/watcher.png");
	private static final ResourceLocation EYES_TEXTURE = ResourceLocation.fromNamespaceAndPath("deadwatch", "textures/entity/watcher_eyes.png");

	public WatcherRenderer(EntityRendererProvider.Context context) {
		super(context, new WatcherModel(context.bakeLayer(WatcherModel.LAYER_LOCATION)), 0.35F);
		// Layers are drawn after the base model under the same pose stack, so the eyes pick up the
		// scale and the rotations set in setupAnim; the packedLight given here is not used.
		this.addLayer(new RenderLayer<WatcherEntity, WatcherModel>(this) {
			@Override
			public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, WatcherEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
				getParentModel().renderEyes(poseStack, buffer.getBuffer(RenderType.eyes(EYES_TEXTURE)), OverlayTexture.NO_OVERLAY);
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(WatcherEntity entity) {
		return TEXTURE;
	}

	@Override
	protected void scale(WatcherEntity entity, PoseStack poseStack, float partialTick) {
		// Uniform scale applied before the model and its layers are drawn.
		poseStack.scale(0.82F, 0.82F, 0.82F);
	}
}
