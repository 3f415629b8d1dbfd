/*
 * Darkens the client's view as a chasing or attacking watcher gets closer to the local player. The
 * client tick handler recomputes a target intensity every few ticks and eases the shared static
 * intensity toward it. The vignette overlay, fog color and fog distance handlers all read that
 * value. previousIntensity holds the last tick's value so the vignette can interpolate between
 * ticks.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.Deadwatch;
import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.WatcherEntity;
import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Deadwatch.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ChaseVisualEffects {
    /**
     * The counter is checked before decrementing, so a rescan happens every fifth tick.
     */
    private static final int TARGET_REFRESH_TICKS = 4;
    /**
     * Each tick closes this fraction of the remaining gap, giving an exponential fade.
     */
    private static final float FADE_SPEED = 0.18F;
    private static final int VIGNETTE_STRIPS = 16;

    private static float intensity;
    private static float previousIntensity;
    private static float targetIntensity;
    private static int ticksUntilTargetRefresh;

    private ChaseVisualEffects() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        Player player = minecraft.player;
        // All state is reset while no world is loaded, so darkness does not carry into the next
        // world.
        if (player == null || level == null) {
            intensity = 0.0F;
            previousIntensity = 0.0F;
            targetIntensity = 0.0F;
            ticksUntilTargetRefresh = 0;
            return;
        }

        if (!DeadwatchConfig.chaseVisualEffectsEnabled()) {
            targetIntensity = 0.0F;
            ticksUntilTargetRefresh = 0;
        } else if (ticksUntilTargetRefresh-- <= 0) {
            targetIntensity = findTargetIntensity(level, player);
            ticksUntilTargetRefresh = TARGET_REFRESH_TICKS;
        }

        previousIntensity = intensity;
        intensity += (targetIntensity - intensity) * FADE_SPEED;
        // Starting from 0 toward 1, intensity goes 0.18, then about 0.328, and so on. Snapping
        // within 0.002 lets it land exactly on the target.
        if (Math.abs(targetIntensity - intensity) < 0.002F) {
            intensity = targetIntensity;
        }
    }

    /**
     * closestSq starts at range squared, so only watchers strictly inside the range sphere count.
     * Intensity falls linearly with distance: with range 32 and the nearest watcher at 8 blocks,
     * proximity is 0.75, which is then multiplied by the configured strength.
     */
    private static float findTargetIntensity(ClientLevel level, Player player) {
        int range = DeadwatchConfig.chaseVisualEffectDistance();
        double rangeSq = (double) range * range;
        double closestSq = rangeSq;

        for (WatcherEntity watcher : level.getEntitiesOfClass(
            WatcherEntity.class,
            player.getBoundingBox().inflate(range),
            candidate -> candidate.getBehaviorState() == WatcherEntity.BehaviorState.CHASING
                || candidate.getBehaviorState() == WatcherEntity.BehaviorState.ATTACKING)) {
            closestSq = Math.min(closestSq, watcher.distanceToSqr(player));
        }

        if (closestSq >= rangeSq) {
            return 0.0F;
        }

        float proximity = 1.0F - (float) (Math.sqrt(closestSq) / range);
        return proximity * (float) DeadwatchConfig.chaseVisualEffectStrength();
    }

    public static void renderVignette(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Interpolates between the last two tick values by the frame's partial tick, which smooths
        // the fade between ticks.
        float displayedIntensity = Mth.lerp(deltaTracker.getGameTimeDeltaPartialTick(false), previousIntensity, intensity);
        if (displayedIntensity <= 0.01F) {
            return;
        }

        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        int maxAlpha = 185;
        int alpha = Mth.clamp(Math.round(maxAlpha * displayedIntensity), 0, maxAlpha);
        int transparent = 0x00000000;
        // The alpha goes in the top byte with black RGB, up to 185 of 255.
        int edge = alpha << 24;
        int band = Math.max(1, height / 5);
        int sideBand = Math.max(1, width / 5);

        // The top and bottom bands, each a fifth of the screen height, fade from the edge alpha to
        // transparent toward the center.
        graphics.fillGradient(0, 0, width, band, 0, edge, transparent);
        graphics.fillGradient(0, height - band, width, height, 0, transparent, edge);

        // The sides use 16 vertical strips across the outer fifth of the width. Their alpha falls
        // quadratically inward, peaking at 72% of the edge alpha, and they fill only between the
        // bands so nothing overlaps.
        for (int i = 0; i < VIGNETTE_STRIPS; i++) {
            float t = (float) i / VIGNETTE_STRIPS;
            float curve = 1.0F - t;
            int stripAlpha = Math.round(alpha * curve * curve * 0.72F);
            int stripColor = stripAlpha << 24;
            int left = i * sideBand / VIGNETTE_STRIPS;
            int right = width - left;
            int leftNext = (i + 1) * sideBand / VIGNETTE_STRIPS;
            int rightNext = width - leftNext;
            graphics.fill(left, band, leftNext, height - band, stripColor);
            graphics.fill(rightNext, band, right, height - band, stripColor);
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (intensity <= 0.01F || event.getCamera().getFluidInCamera() != FogType.NONE) {
            return;
        }

        // At full intensity the fog color blends 92% of the way toward near-black with a slight
        // blue tint.
        float t = intensity * 0.92F;
        event.setRed(Mth.lerp(t, event.getRed(), 0.008F));
        event.setGreen(Mth.lerp(t, event.getGreen(), 0.008F));
        event.setBlue(Mth.lerp(t, event.getBlue(), 0.012F));
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (intensity <= 0.01F
            || event.getType() != FogType.NONE
            || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN) {
            return;
        }

        // At full intensity the far plane moves in by 42 blocks, but never below 12. The near
        // plane is kept at no more than a tenth of that distance. Forge applies RenderFog changes
        // only when the event is canceled.
        float distance = Math.max(12.0F, event.getFarPlaneDistance() - intensity * 42.0F);
        event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), distance * 0.10F));
        event.setFarPlaneDistance(distance);
        event.setFogShape(FogShape.SPHERE);
        event.setCanceled(true);
    }
}
