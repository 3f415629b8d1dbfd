/*
 * Triggers a one-off scare when a live watcher comes close, and draws its fading screen overlay.
 * On each client tick the nearest live watcher within 18 blocks is found; if it is inside the
 * configured trigger distance, the scare is armed and the cooldown has passed, one of three
 * effects is picked, its sound is played and a countdown starts. render reads the same static
 * state and draws the chosen overlay while the countdown runs. After a scare the trigger stays
 * disarmed until no watcher is within 18 blocks, so one approach sets it off at most once.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.WatcherEntity;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deadwatch", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WatcherJumpscares {
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Also the search radius, so trigger distances above 18 act as 18: any farther watcher re-arms
     * the scare and returns first.
     */
    private static final int REARM_DISTANCE = 18;
    /**
     * Index order matters: the chosen index picks both the sound and the overlay, with 0 for
     * static, 1 for eyes and 2 for the red flash.
     */
    private static final SoundEvent[] SCARE_SOUNDS = {
            SoundEvents.ENDERMAN_SCREAM,
            SoundEvents.WARDEN_ROAR,
            SoundEvents.GHAST_SCREAM
    };

    /**
     * Ticks left of the current overlay; zero means none is showing.
     */
    private static int remainingTicks;
    private static int effectDuration;
    private static int effectType;
    private static long nextScareTime;
    private static boolean armed = true;

    private WatcherJumpscares() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        ClientLevel level = minecraft.level;

        // Without a player or level, or in spectator mode, any overlay is cancelled and the scare
        // is re-armed. Without a level the cooldown is dropped too, as its deadline is in that
        // world's game time.
        if (player == null || level == null || player.isSpectator()) {
            remainingTicks = 0;
            armed = true;
            if (level == null) {
                nextScareTime = 0L;
            }
            return;
        }

        // Counts down once per tick, so a running overlay finishes even when no watcher is near.
        if (remainingTicks > 0) {
            remainingTicks--;
        }

        if (!DeadwatchConfig.jumpscaresEnabled()) {
            remainingTicks = 0;
            armed = true;
            return;
        }

        double triggerDistance = DeadwatchConfig.jumpscareDistance();
        // Stays at MAX_VALUE when no watcher is found, which takes the re-arm branch.
        double nearestDistanceSq = Double.MAX_VALUE;
        for (WatcherEntity watcher : level.getEntitiesOfClass(
                WatcherEntity.class,
                player.getBoundingBox().inflate(REARM_DISTANCE),
                LivingEntity::isAlive
        )) {
            nearestDistanceSq = Math.min(nearestDistanceSq, watcher.distanceToSqr(player));
        }

        if (nearestDistanceSq > REARM_DISTANCE * REARM_DISTANCE) {
            armed = true;
            return;
        }

        // Within rearm range but beyond the trigger distance: the armed state stays as it is.
        if (nearestDistanceSq > triggerDistance * triggerDistance) {
            return;
        }

        long gameTime = level.getGameTime();
        // Both the armed flag and the cooldown must allow the scare.
        if (!armed || gameTime < nextScareTime) {
            return;
        }

        armed = false;
        effectType = player.getRandom().nextInt(SCARE_SOUNDS.length);
        // Index 1 runs 34 ticks (1.7 s); the others run 26 (1.3 s).
        effectDuration = effectType == 1 ? 34 : 26;
        remainingTicks = effectDuration;
        // The long multiply avoids int overflow; a 30 s cooldown sets the next allowed time 600
        // ticks later.
        nextScareTime = gameTime + DeadwatchConfig.jumpscareCooldownSeconds() * (long) TICKS_PER_SECOND;

        SoundEvent sound = SCARE_SOUNDS[effectType];
        float volume = (float) DeadwatchConfig.jumpscareVolume();
        // Pitch varies from 0.82 to 1.10.
        float pitch = 0.82F + player.getRandom().nextFloat() * 0.28F;
        // Played only on this client, at the player's position, in the MASTER category.
        level.playLocalSound(
                player.getX(), player.getY(), player.getZ(),
                sound, SoundSource.MASTER, volume, pitch, false
        );
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // The duration check also keeps the phase division from dividing by zero.
        if (remainingTicks <= 0 || effectDuration <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Phase runs from 0 to 1 as the countdown falls; the envelope rises over the first eighth
        // and fades over the last fifth. With 26 ticks, 20 left gives phase 0.23 and full
        // strength, and 2 left gives phase 0.92 and strength 0.38.
        float phase = 1.0F - (remainingTicks / (float) effectDuration);
        float envelope = Mth.clamp(Math.min(phase * 8.0F, (1.0F - phase) * 5.0F), 0.0F, 1.0F);
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        // Seeded by game time and ticks left, so the noise stays the same across frames of one
        // tick and changes each tick.
        RandomSource visualRandom = RandomSource.create(minecraft.level.getGameTime() * 31L + remainingTicks);

        switch (effectType) {
            case 0 -> renderStatic(graphics, width, height, envelope, visualRandom);
            case 1 -> renderEyes(graphics, width, height, envelope);
            default -> renderRedFlash(graphics, width, height, envelope);
        }
    }

    private static void renderStatic(GuiGraphics graphics, int width, int height, float intensity, RandomSource random) {
        // A dark wash up to alpha 150, then 18 light or dark grey bands 1 to 4 px tall, each
        // starting in the left third and spanning at least half the width, clipped to the screen.
        int noiseAlpha = Math.round(150.0F * intensity);
        graphics.fill(0, 0, width, height, noiseAlpha << 24);

        for (int i = 0; i < 18; i++) {
            int y = random.nextInt(Math.max(1, height));
            int alpha = Math.round((35.0F + random.nextFloat() * 110.0F) * intensity);
            int color = (alpha << 24) | (random.nextBoolean() ? 0xD8D8D8 : 0x303030);
            // nextInt needs a positive bound, hence the max with 1.
            int left = random.nextInt(Math.max(1, width / 3));
            int right = Math.min(width, left + width / 2 + random.nextInt(Math.max(1, width / 2)));
            graphics.fill(left, y, right, Math.min(height, y + 1 + random.nextInt(4)), color);
        }
    }

    private static void renderEyes(GuiGraphics graphics, int width, int height, float intensity) {
        int darkness = Math.round(205.0F * intensity);
        // The darkness fades from the top edge to transparent at the bottom.
        graphics.fillGradient(0, 0, width, height, darkness << 24, 0);

        int centerX = width / 2;
        int centerY = height / 2;
        // At 427 by 240 the eyes are 35 by 8, with a gap of 23 from the centre at 213, so the left
        // eye spans x 155 to 190 and y 116 to 124.
        int eyeWidth = Math.max(16, width / 12);
        int eyeHeight = Math.max(5, height / 28);
        int gap = Math.max(18, width / 18);
        int white = (Math.round(255.0F * intensity) << 24) | 0xE8D9D0;
        int red = (Math.round(245.0F * intensity) << 24) | 0x10000C;

        graphics.fill(centerX - gap - eyeWidth, centerY - eyeHeight / 2, centerX - gap, centerY + eyeHeight / 2, white);
        graphics.fill(centerX + gap, centerY - eyeHeight / 2, centerX + gap + eyeWidth, centerY + eyeHeight / 2, white);
        // Red pupils fill a strip from half to a quarter of the eye width out from the gap: x 173
        // to 182 on the left, mirrored at 244 to 253 on the right.
        graphics.fill(centerX - gap - eyeWidth / 2, centerY - eyeHeight / 2, centerX - gap - eyeWidth / 4, centerY + eyeHeight / 2, red);
        graphics.fill(centerX + gap + eyeWidth / 4, centerY - eyeHeight / 2, centerX + gap + eyeWidth / 2, centerY + eyeHeight / 2, red);
        // Dark bars sit just above each eye, from y 112 to 116 at that size, reaching 8 px past
        // the outer end and 3 px past the inner end.
        graphics.fill(centerX - gap - eyeWidth - 8, centerY - eyeHeight, centerX - gap + 3, centerY - eyeHeight / 2, darkness << 24);
        graphics.fill(centerX + gap - 3, centerY - eyeHeight, centerX + gap + eyeWidth + 8, centerY - eyeHeight / 2, darkness << 24);
    }

    private static void renderRedFlash(GuiGraphics graphics, int width, int height, float intensity) {
        int alpha = Math.round(115.0F * intensity);
        // A red tint up to alpha 115 with a black frame 4.5% of the shorter side and at least 2 px
        // (11 px at a height of 240), then the eyes at 85% strength on top.
        graphics.fill(0, 0, width, height, (alpha << 24) | 0xA00008);
        int border = Math.max(2, Math.round(Math.min(width, height) * 0.045F));
        int borderColor = (Math.round(210.0F * intensity) << 24) | 0x000000;
        graphics.fill(0, 0, width, border, borderColor);
        graphics.fill(0, height - border, width, height, borderColor);
        graphics.fill(0, 0, border, height, borderColor);
        graphics.fill(width - border, 0, width, height, borderColor);
        renderEyes(graphics, width, height, intensity * 0.85F);
    }
}
