// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    private final List<AbstractWidget> children = new ArrayList<>();
    protected final List<AbstractWidget> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    /**
     * The title is dropped here, whereas the game's Screen keeps it for getTitle and narration.
     */
    protected Screen(Component title) {
    }

    /** Lays the screen out anew at the given size, then posts ScreenEvent.Init.Post. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        init();
        // Only Init.Post is posted, whereas Forge also posts a cancellable Init.Pre before init()
        // runs.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void init() {
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public void removeWidget(AbstractWidget widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The first widget under the mouse takes the click. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return List.copyOf(children).stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
    }
}
