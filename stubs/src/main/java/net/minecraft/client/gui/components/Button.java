// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public static final CreateNarration DEFAULT_NARRATION = message -> message;
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, active ? 0xFF6F6F6F : 0xFF333333);
        Font font = Minecraft.getInstance().font;
        // A label too long for the button shows its first letter, as an icon would.
        Component label = font.width(getMessage()) <= width - 8 ? getMessage() : Component.literal(getMessage().getString().substring(0, 1));
        graphics.drawString(font, label, getX() + 4, getY() + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    /** What a screen reader says for the button. */
    public interface CreateNarration {
        Component createNarrationMessage(Component message);
    }
}
