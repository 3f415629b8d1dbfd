/*
 * Defines a tall, thin humanoid model for the watcher entity and poses it each frame from the
 * entity's behavior state. createBodyLayer describes the cubes and pivots on a 128 by 128 texture,
 * the constructor picks the baked parts out by name, and setupAnim rewrites their rotations before
 * drawing. renderToBuffer draws the body with the caller's light, while the eyes are drawn only
 * through renderEyes at full brightness.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.Deadwatch;
import com.gartavel.deadwatch.entity.WatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.Mth;

public final class WatcherModel extends EntityModel<WatcherEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Deadwatch.id("watcher"), "main");

    private final ModelPart head;
    private final ModelPart torso;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    /**
     * The eyes share the head's pivot but are a sibling of the head rather than a child, so they
     * do not inherit its rotation by themselves.
     */
    private final ModelPart eyes;

    /**
     * Each name looked up here must match one added in createBodyLayer, or the lookup fails.
     */
    public WatcherModel(ModelPart root) {
        head = root.getChild("head");
        torso = root.getChild("torso");
        leftArm = root.getChild("left_arm");
        rightArm = root.getChild("right_arm");
        leftLeg = root.getChild("left_leg");
        rightLeg = root.getChild("right_leg");
        eyes = root.getChild("eyes");
    }

    /**
     * Model y grows downward, so negative offsets raise a part: the head pivot at -22 sits above
     * the torso at -21, and the legs hang from 0. Right-side parts use mirror() to flip the same
     * texture regions as their left twins. The eye boxes start at z -3.15, just proud of the
     * head's front face at -3, and use the head's offset so equal rotations keep them aligned.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-4F, -12F, -3F, 8F, 12F, 6F)
                .texOffs(0, 20).addBox(-1.5F, -8F, -4F, 3F, 5F, 1F), PartPose.offset(0F, -22F, 0F));
        root.addOrReplaceChild("torso", CubeListBuilder.create()
                .texOffs(32, 0).addBox(-4F, -1F, -2.5F, 8F, 21F, 5F)
                .texOffs(32, 28).addBox(-3F, 18F, -2F, 6F, 5F, 4F), PartPose.offset(0F, -21F, 0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create()
                .texOffs(64, 0).addBox(-1.5F, 0F, -2F, 3F, 27F, 4F)
                .texOffs(64, 34).addBox(-2.5F, 25F, -2.5F, 5F, 5F, 5F)
                .texOffs(84, 0).addBox(-2.5F, 28F, -2F, 1F, 5F, 1F)
                .texOffs(84, 0).addBox(-0.5F, 29F, -2F, 1F, 5F, 1F)
                .texOffs(84, 0).addBox(1.5F, 28F, -2F, 1F, 5F, 1F), PartPose.offset(5F, -20F, 0F));
        root.addOrReplaceChild("right_arm", CubeListBuilder.create()
                .texOffs(64, 0).mirror().addBox(-1.5F, 0F, -2F, 3F, 27F, 4F)
                .texOffs(64, 34).mirror().addBox(-2.5F, 25F, -2.5F, 5F, 5F, 5F)
                .texOffs(84, 0).mirror().addBox(-2.5F, 28F, -2F, 1F, 5F, 1F)
                .texOffs(84, 0).mirror().addBox(-0.5F, 29F, -2F, 1F, 5F, 1F)
                .texOffs(84, 0).mirror().addBox(1.5F, 28F, -2F, 1F, 5F, 1F), PartPose.offset(-5F, -20F, 0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create()
                .texOffs(96, 0).addBox(-2F, 0F, -2F, 4F, 18F, 4F)
                .texOffs(96, 24).addBox(-2.5F, 16F, -3F, 5F, 4F, 6F), PartPose.offset(2F, 0F, 0F));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create()
                .texOffs(96, 0).mirror().addBox(-2F, 0F, -2F, 4F, 18F, 4F)
                .texOffs(96, 24).mirror().addBox(-2.5F, 16F, -3F, 5F, 4F, 6F), PartPose.offset(-2F, 0F, 0F));
        root.addOrReplaceChild("eyes", CubeListBuilder.create()
                .texOffs(112, 112).addBox(-2.5F, -7F, -3.15F, 2F, 1.5F, 0.5F)
                .texOffs(112, 112).addBox(0.5F, -7F, -3.15F, 2F, 1.5F, 0.5F), PartPose.offset(0F, -22F, 0F));
        return LayerDefinition.create(mesh, 128, 128);
    }

    @Override
    public void setupAnim(WatcherEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every rotation is reset before the state branches because parts keep their angles
        // between frames; without this, the chase lean on the torso would linger after the state
        // changes.
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        head.zRot = 0F;
        torso.xRot = 0F;
        leftArm.xRot = 0.04F;
        rightArm.xRot = -0.04F;
        leftArm.zRot = 0.08F;
        rightArm.zRot = -0.08F;
        leftLeg.xRot = 0F;
        rightLeg.xRot = 0F;

        WatcherEntity.BehaviorState state = entity.getBehaviorState();
        // Slow sines of ageInTicks add up to 0.035 rad of roll and 0.025 rad of extra pitch.
        if (state == WatcherEntity.BehaviorState.WATCHING || state == WatcherEntity.BehaviorState.IDLE) {
            head.zRot = Mth.sin(ageInTicks * 0.035F) * 0.035F;
            head.xRot += Mth.sin(ageInTicks * 0.045F) * 0.025F;
            leftArm.xRot = -0.16F;
            rightArm.xRot = -0.12F;
        } else if (state == WatcherEntity.BehaviorState.CHASING || state == WatcherEntity.BehaviorState.ATTACKING) {
            // Arms swing 0.35 rad either side of -0.55 in opposite phase: at limbSwing 0 the left
            // arm is at -0.2 and the right at -0.9. The legs' PI offset makes them alternate, and
            // limbSwingAmount stops them when standing still.
            torso.xRot = 0.18F;
            leftArm.xRot = -0.55F + Mth.cos(limbSwing * 0.8F) * 0.35F;
            rightArm.xRot = -0.55F - Mth.cos(limbSwing * 0.8F) * 0.35F;
            leftLeg.xRot = Mth.cos(limbSwing * 0.8F) * 0.7F * limbSwingAmount;
            rightLeg.xRot = Mth.cos(limbSwing * 0.8F + Mth.PI) * 0.7F * limbSwingAmount;
        } else {
            // Any other state gets a slower, smaller walk cycle with a fixed -0.08 rad arm tilt.
            leftArm.xRot = Mth.cos(limbSwing * 0.5F) * 0.25F * limbSwingAmount - 0.08F;
            rightArm.xRot = Mth.cos(limbSwing * 0.5F + Mth.PI) * 0.25F * limbSwingAmount - 0.08F;
            leftLeg.xRot = Mth.cos(limbSwing * 0.5F) * 0.45F * limbSwingAmount;
            rightLeg.xRot = Mth.cos(limbSwing * 0.5F + Mth.PI) * 0.45F * limbSwingAmount;
        }

        // attackTime runs from 0 to 1 over a swing, so sin(attackTime * PI) peaks at the midpoint:
        // at 0.5 the right arm rises a further 1.25 rad.
        if (attackTime > 0F) {
            rightArm.xRot -= Mth.sin(attackTime * Mth.PI) * 1.25F;
            rightArm.zRot -= 0.25F;
        }
        // Copied last so the eyes follow the head's final pitch, yaw and roll, including the idle
        // nod.
        eyes.xRot = head.xRot;
        eyes.yRot = head.yRot;
        eyes.zRot = head.zRot;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int packedColor) {
        // The eyes are left out here so packedLight never darkens them.
        head.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
        torso.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
        leftArm.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
        rightArm.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
        leftLeg.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
        rightLeg.render(poseStack, buffer, packedLight, packedOverlay, packedColor);
    }

    public void renderEyes(PoseStack poseStack, VertexConsumer buffer, int packedOverlay) {
        // FULL_SKY supplies maximum sky light regardless of the surroundings.
        eyes.render(poseStack, buffer, LightTexture.FULL_SKY, packedOverlay);
    }
}
