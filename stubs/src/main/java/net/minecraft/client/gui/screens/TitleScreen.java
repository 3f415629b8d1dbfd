// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.network.chat.Component;

/** The usual title buttons; those that open other menus open a plain screen of that name. */
public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Title"));
    }

    @Override
    protected void init() {
        int top = height / 4 + 48;
        int left = width / 2 - 100;
        // Starts a world at once, whereas the game's Singleplayer button opens the world selection
        // list.
        addRenderableWidget(button("Singleplayer", left, top, 200, button -> minecraft.startSingleplayer()));
        addRenderableWidget(button("Multiplayer", left, top + 24, 200, button -> open("Multiplayer")));
        addRenderableWidget(button("Minecraft Realms", left, top + 48, 200, button -> open("Minecraft Realms")));
        addRenderableWidget(button("Language", left - 24, top + 84, 20, button -> open("Language")));
        addRenderableWidget(button("Options...", left, top + 84, 98, button -> open("Options")));
        addRenderableWidget(button("Quit Game", width / 2 + 2, top + 84, 98, button -> minecraft.stop()));
        addRenderableWidget(button("Accessibility", width / 2 + 104, top + 84, 20, button -> open("Accessibility")));
        Component copyright = Component.literal("Copyright Mojang AB. Do not distribute!");
        int copyrightWidth = font.width(copyright);
        addRenderableWidget(new PlainTextButton(width - copyrightWidth - 2, height - 10, copyrightWidth, 10, copyright,
                button -> open("Credits"), font));
    }

    protected void renderPanorama(GuiGraphics graphics, float partialTick) {
        // Fills one flat colour where the game draws its rotating cube-map panorama.
        graphics.fill(0, 0, width, height, 0xFF2B3A4A);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderPanorama(graphics, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private static Button button(String text, int x, int y, int width, Button.OnPress onPress) {
        return new Button(x, y, width, 20, Component.literal(text), onPress, Button.DEFAULT_NARRATION);
    }

    private void open(String title) {
        minecraft.setScreen(new Screen(Component.literal(title)));
    }
}
