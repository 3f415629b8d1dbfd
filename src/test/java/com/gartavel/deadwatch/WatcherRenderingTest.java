/*
 * Checks the Watcher on the client in two ways. One test draws a full frame of the test client and
 * counts the vertices sent to the body and eyes render types, plus the light given to the eyes.
 * The other builds the model from the baked body layer, calls setupAnim directly and reads each
 * part's rotation for the chasing, idle and stalking poses.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gartavel.deadwatch.client.WatcherModel;
import com.gartavel.deadwatch.entity.ModEntities;
import com.gartavel.deadwatch.entity.WatcherEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

/** The Watcher's model and renderer, as the client registers them. */
class WatcherRenderingTest {
    @Test
    void bodyAndFullBrightEyesRenderThroughTheRegisteredRenderer() throws Exception {
        Minecraft minecraft = TestGame.client("[watcher]\nnaturalSpawningEnabled = false\n");
        TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 5.5D);
        minecraft.render(0.0F);

        assertEquals(18 * 24, minecraft.buffers.vertices(RenderType.entityCutoutNoCull(Deadwatch.id("textures/entity/watcher.png"))));
        RenderType eyes = RenderType.eyes(Deadwatch.id("textures/entity/watcher_eyes.png"));
        assertEquals(2 * 24, minecraft.buffers.vertices(eyes));
        // 0xF00000 is packed light with sky level 15 and block level 0. The test client passes
        // 0xF000F0 to every renderer, so this value shows the eyes are drawn with a light value of
        // their own.
        assertEquals(0xF00000, minecraft.buffers.light(eyes));
    }

    @Test
    void setupAnimPosesByBehaviourState() throws Exception {
        TestGame.load(Dist.CLIENT, null);
        ModelPart root = WatcherModel.createBodyLayer().bakeRoot();
        WatcherModel model = new WatcherModel(root);
        WatcherEntity watcher = ModEntities.WATCHER.get().create(TestGame.forest(0L));

        watcher.setBehaviorState(WatcherEntity.BehaviorState.CHASING);
        model.setupAnim(watcher, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        assertEquals(0.18F, root.getChild("torso").xRot);
        assertEquals(-0.2F, root.getChild("left_arm").xRot, 1.0E-6F);
        watcher.setBehaviorState(WatcherEntity.BehaviorState.IDLE);
        // The last argument is head pitch, here 20, which tilts the head. The equality checked
        // below therefore shows that the eyes part copies the head's pitch.
        model.setupAnim(watcher, 0.0F, 1.0F, 0.0F, 0.0F, 20.0F);
        assertEquals(0.0F, root.getChild("torso").xRot);
        assertEquals(-0.16F, root.getChild("left_arm").xRot);
        assertEquals(root.getChild("head").xRot, root.getChild("eyes").xRot);
        watcher.setBehaviorState(WatcherEntity.BehaviorState.STALKING);
        // Setting attackTime before setupAnim adds an attack swing to the pose: the right arm is
        // expected at -1.58 (-0.33 - 1.25) while the left arm stays at 0.17.
        model.attackTime = 0.5F;
        model.setupAnim(watcher, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        assertEquals(0.17F, root.getChild("left_arm").xRot, 1.0E-6F);
        assertEquals(-0.33F - 1.25F, root.getChild("right_arm").xRot, 1.0E-5F);
    }
}
