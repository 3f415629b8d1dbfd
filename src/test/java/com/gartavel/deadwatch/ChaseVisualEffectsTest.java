/*
 * Drives a singleplayer client through a night chase. While the Watcher only stalks from 30
 * blocks, no vignette draws and fog ends at 192. Moved to 12 blocks it chases: the vignette layer
 * draws and darkens the frame's left edge, and the fog shortens, grows less blue and keeps closing
 * in. After the Watcher is moved 200 blocks away, both return to normal. vignetteAlpha renders
 * that one layer alone at a chosen partial tick to check its easing between ticks.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.entity.WatcherEntity;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

/** The chase vignette and fog. */
class ChaseVisualEffectsTest {
    @Test
    void chasingWatcherDarkensTheFrameAndFogThenItFades() throws Exception {
        Minecraft minecraft = TestGame.client("[watcher]\nnaturalSpawningEnabled = false\n");
        // Day time 14000 is night, and yaw 180 turns the player away from the Watcher placed along
        // positive z.
        minecraft.getSingleplayerServer().setDayTime(14_000L);
        minecraft.player.setRot(180.0F, 0.0F);
        minecraft.render(0.0F);
        // This is the night fog's blue before any chase, the baseline for the later comparison.
        float nightBlue = minecraft.fogColor[2];

        WatcherEntity watcher = TestGame.watcher(minecraft.getSingleplayerServer(), 0.5D, 30.5D);
        TestGame.tick(minecraft, 20);
        assertEquals(WatcherEntity.BehaviorState.STALKING, watcher.getBehaviorState());
        minecraft.render(0.0F);
        assertEquals(0, minecraft.layerDraws);
        assertEquals(192.0F, minecraft.fogEnd);

        // At night, 12 blocks lies inside the chase radius.
        watcher.setPos(0.5D, 65.0D, 12.5D);
        TestGame.tick(minecraft, 4);
        // The vignette eases between ticks: the end of one tick's frames is the start of the next's.
        int endOfTick = vignetteAlpha(minecraft, 1.0F);
        TestGame.tick(minecraft, 1);
        assertEquals(endOfTick, vignetteAlpha(minecraft, 0.0F));
        TestGame.tick(minecraft, 15);
        BufferedImage frame = minecraft.render(0.0F);
        float chaseFogEnd = minecraft.fogEnd;
        assertTrue(minecraft.layerDraws > 0);
        // Column 0 is the frame's edge and 427 its middle, on row 360. A lower blue channel at the
        // edge shows the vignette darkening.
        assertTrue((frame.getRGB(0, 360) & 0xFF) < (frame.getRGB(427, 360) & 0xFF));
        assertTrue(chaseFogEnd < 192.0F && minecraft.fogColor[2] < nightBlue);
        // Thirty more ticks of chasing must bring the fog end closer still.
        TestGame.tick(minecraft, 30);
        minecraft.render(0.0F);
        assertTrue(minecraft.fogEnd < chaseFogEnd);

        // At 200 blocks the chase ends, and 60 ticks let both effects fade out completely.
        watcher.setPos(0.5D, 65.0D, 200.5D);
        TestGame.tick(minecraft, 60);
        minecraft.render(0.0F);
        assertEquals(0, minecraft.layerDraws);
        assertEquals(192.0F, minecraft.fogEnd);
    }

    /**
     * Renders only the chase_vignette layer into an 854 by 480 image at GUI scale 2, with the
     * given partial tick. It returns the alpha of the left edge's middle pixel.
     */
    private static int vignetteAlpha(Minecraft minecraft, float partialTick) {
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        minecraft.getGuiLayers().getLayers().get(Deadwatch.id("chase_vignette"))
                .render(new GuiGraphics(image, 2), runsNormally -> partialTick);
        return image.getRGB(0, 240) >>> 24;
    }
}
