/*
 * Replaces the vanilla title screen with a subclass that draws its own background, a cropped logo
 * and text-only buttons, and rearranges the widgets the vanilla screen builds. Two handlers do the
 * swap: one intercepts title screens about to open, and the other checks every client tick and
 * replaces any vanilla title screen already showing. After the replacement initializes,
 * arrangeTitleScreen swaps each wide button for a restyled one stacked under the logo, lines
 * narrow buttons up along the top and pins plain-text buttons to the bottom right. The logo
 * helpers feed both the layout and the render, so the button stack starts just below the drawn
 * logo.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.Deadwatch;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deadwatch", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class DeadwatchMenu {
    private static final ResourceLocation BACKGROUND = Deadwatch.id("textures/gui/title/deadwatch_background.png");
    private static final ResourceLocation LOGO = Deadwatch.id("textures/gui/title/deadwatch_logo.png");
    private static final ResourceLocation MENU_FONT = ResourceLocation.withDefaultNamespace("uniform");
    private static final int LEFT_MARGIN = 28;
    /**
     * The logo texture is 3000 by 2000, but only the band of rows 730 through 1199 (730 plus 470)
     * is drawn, and the height helper uses that crop height so the layout matches the band.
     */
    private static final int LOGO_TEXTURE_WIDTH = 3000;
    private static final int LOGO_TEXTURE_HEIGHT = 2000;
    private static final int LOGO_CROP_TOP = 730;
    private static final int LOGO_CROP_HEIGHT = 470;

    private DeadwatchMenu() {}

    @SubscribeEvent
    public static void replaceInitialTitleScreen(TickEvent.ClientTickEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        Screen currentScreen = minecraft.screen;

        if (currentScreen instanceof TitleScreen && !(currentScreen instanceof DeadwatchTitleScreen)) {
            minecraft.setScreen(new DeadwatchTitleScreen());
        }
    }

    @SubscribeEvent
    public static void replaceTitleScreen(ScreenEvent.Opening event) {
        Screen newScreen = event.getNewScreen();
        if (newScreen instanceof TitleScreen && !(newScreen instanceof DeadwatchTitleScreen)) {
            event.setNewScreen(new DeadwatchTitleScreen());
        }
    }

    @SubscribeEvent
    public static void arrangeTitleScreen(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof DeadwatchTitleScreen screen)) {
            return;
        }

        // Primary buttons are those wider than 32 that are not plain-text links, sorted top to
        // bottom and then left to right, so the new stack keeps the vanilla reading order.
        List<Button> primaryButtons = event.getListenersList().stream()
                .filter(Button.class::isInstance)
                .map(Button.class::cast)
                .filter(button -> !(button instanceof PlainTextButton) && button.getWidth() > 32)
                .sorted(Comparator.comparingInt(Button::getY).thenComparingInt(Button::getX))
                .toList();

        // Worked example at a 427 by 240 scaled screen with six buttons: the logo is 132 wide, 20
        // high and has its top at 115, so it ends at 135 and buttons start at 143; footerTop is
        // 213, spacing (213 - 143 - 16) / 5 = 10 clamps up to 13, button height is 12 and width
        // 196.
        int logoWidth = logoWidth(screen.width);
        int logoHeight = logoHeight(logoWidth);
        int logoBottom = logoY(screen.height) + logoHeight;
        int buttonStartY = logoBottom + Math.max(8, screen.height / 45);
        int footerTop = screen.height - 9 - 18;
        // The size test comes first because with one button size - 1 is zero and the division
        // would throw; otherwise spacing is clamped to 13..19.
        int spacing = primaryButtons.size() < 2
                ? 18
                : Math.max(13, Math.min(19, (footerTop - buttonStartY - 16) / (primaryButtons.size() - 1)));
        // Height is spacing minus a 2 px gap, kept within 12..16, and width is at least 1 even on
        // very narrow screens.
        int buttonHeight = Math.max(12, Math.min(16, spacing - 2));
        int buttonWidth = Math.max(1, Math.min(196, screen.width - LEFT_MARGIN - 20));

        for (int index = 0; index < primaryButtons.size(); index++) {
            Button sourceButton = primaryButtons.get(index);
            // The label is copied before the font is set, so the source button's component is not
            // restyled.
            Component message = sourceButton.getMessage().copy().withStyle(style -> style.withFont(MENU_FONT));
            MenuTextButton menuButton = new MenuTextButton(
                    LEFT_MARGIN,
                    buttonStartY + index * spacing,
                    buttonWidth,
                    buttonHeight,
                    message,
                    button -> sourceButton.onPress(),
                    Minecraft.getInstance().font
            );

            // Active state and tooltip carry over, and removing the source keeps it from being
            // drawn or clicked alongside its replacement.
            menuButton.active = sourceButton.active;
            menuButton.setTooltip(sourceButton.getTooltip());
            event.removeListener(sourceButton);
            event.addListener(menuButton);
        }

        // Rebuilt from the listeners after the replacement loop, so it sees the updated set;
        // narrow buttons are laid out left to right by their original x.
        List<Button> utilityButtons = event.getListenersList().stream()
                .filter(Button.class::isInstance)
                .map(Button.class::cast)
                .filter(button -> button.getWidth() <= 32)
                .sorted(Comparator.comparingInt(Button::getX))
                .toList();

        for (int index = 0; index < utilityButtons.size(); index++) {
            // Row at y 16 with a 27 px step, so the third button lands at x 28 + 54 = 82.
            utilityButtons.get(index).setPosition(LEFT_MARGIN + index * 27, 16);
        }

        // Plain-text buttons go 12 px in from the bottom right corner, but never left of x 4.
        event.getListenersList().stream()
                .filter(PlainTextButton.class::isInstance)
                .map(PlainTextButton.class::cast)
                .forEach(button -> button.setPosition(
                        Math.max(4, screen.width - button.getWidth() - 12),
                        screen.height - 12
                ));
    }

    /**
     * 31% of the screen width, clamped to 120..250; a width of 427 gives 13237 / 100 = 132.
     */
    private static int logoWidth(int screenWidth) {
        return Math.max(120, Math.min(250, screenWidth * 31 / 100));
    }

    /**
     * Keeps the crop's 470:3000 ratio; 132 gives 62040 / 3000 = 20, truncated by integer division.
     */
    private static int logoHeight(int logoWidth) {
        return logoWidth * LOGO_CROP_HEIGHT / LOGO_TEXTURE_WIDTH;
    }

    /**
     * Top edge at 48% of the screen height, at least 18; a height of 240 gives 115.
     */
    private static int logoY(int screenHeight) {
        return Math.max(18, screenHeight * 48 / 100);
    }

    /**
     * Drawn as plain text with a hover bar instead of the vanilla button sprite; grey when
     * inactive, white when hovered or focused, off-white otherwise.
     */
    private static final class MenuTextButton extends Button {
        private final Font font;

        private MenuTextButton(int x, int y, int width, int height, Component message,
                         OnPress onPress, Font font) {
            super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
            this.font = font;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            boolean hovered = this.isHoveredOrFocused();
            int textColor = !this.active ? 0xFF77736C : hovered ? 0xFFFFFFFF : 0xFFD1CEC6;
            if (hovered) {
                // A 2 px red bar on the left edge, inset 2 px top and bottom, marks the hovered or
                // focused entry.
                graphics.fill(getX(), getY() + 2, getX() + 2, getY() + getHeight() - 2, 0xFFB7463F);
            }
            // Text sits 5 px in and is centred vertically for a 9 px line; at height 12 the offset
            // is 1.
            graphics.drawString(font, getMessage(), getX() + 5, getY() + (getHeight() - 9) / 2, textColor);
        }
    }

    private static final class DeadwatchTitleScreen extends TitleScreen {
        @Override
        protected void renderPanorama(GuiGraphics graphics, float partialTick) {
            // The background artwork is drawn in render instead.
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.pose().pushPose();
            // The 1920 by 1080 image is drawn in its own space and scaled to the screen on each
            // axis, so it always fills the screen and stretches when the aspect ratio differs.
            graphics.pose().scale(width / 1920.0F, height / 1080.0F, 1.0F);
            graphics.blit(BACKGROUND, 0, 0, 0, 0, 1920, 1080, 1920, 1080);
            graphics.pose().popPose();
            graphics.flush();

            // The left panel shade is built from 12 px strips whose alpha falls from 52 toward 0
            // across up to 360 px; at a width of 360 the strip at 180 has alpha 26. The max guards
            // against a zero width.
            int uiPanelWidth = Math.min(width, 360);
            for (int i = 0; i < uiPanelWidth; i += 12) {
                int alpha = Math.max(0, 52 - (i * 52 / Math.max(1, uiPanelWidth)));
                graphics.fill(i, 0, Math.min(uiPanelWidth, i + 12), height, (alpha << 24) | 0x050709);
            }

            int logoWidth = logoWidth(width);
            graphics.pose().pushPose();
            // Uses the same helpers as the layout step, so the logo bottom matches where the
            // buttons start.
            graphics.pose().translate(LEFT_MARGIN, logoY(height), 0.0F);
            // A uniform scale of logoWidth / 3000 maps the 3000 by 470 crop, taken from v 730 of
            // the 3000 by 2000 texture, to about logoWidth by logoHeight on screen.
            graphics.pose().scale(logoWidth / (float) LOGO_TEXTURE_WIDTH,
                    logoWidth / (float) LOGO_TEXTURE_WIDTH, 1.0F);
            graphics.blit(LOGO, 0, 0, 0, LOGO_CROP_TOP, LOGO_TEXTURE_WIDTH, LOGO_CROP_HEIGHT,
                    LOGO_TEXTURE_WIDTH, LOGO_TEXTURE_HEIGHT);
            graphics.pose().popPose();

            // Widgets are drawn here directly, PlainTextButtons included.
            for (AbstractWidget widget : renderables.stream()
                    .filter(AbstractWidget.class::isInstance)
                    .map(AbstractWidget.class::cast)
                    .toList()) {
                // This method never calls super.render, so only what it draws appears, and of the
                // renderables only AbstractWidget entries are drawn.
                widget.render(graphics, mouseX, mouseY, partialTick);
            }

            // Footer text sits 3 px above the bottom edge, with a red rule 4 px above it from the
            // left margin to x 70 and the label starting at x 78.
            int footerY = height - font.lineHeight - 3;
            int separatorY = footerY - 4;
            graphics.fill(LEFT_MARGIN, separatorY, 70, separatorY + 1, 0xFF8F302D);
            graphics.drawString(font, Component.literal("ASHGROVE WORKS  /  DEADWATCH")
                    .withStyle(style -> style.withFont(MENU_FONT)), 78, footerY, 0xFF827F77);
        }
    }
}
