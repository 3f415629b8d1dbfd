// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** The GUI layers drawn over the world each frame, in the order they were added. */
public class ForgeLayeredDraw {
    public static final ResourceLocation VANILLA_ROOT = ResourceLocation.fromNamespaceAndPath("minecraft", "root");
    private final Map<ResourceLocation, Layer> layers = new LinkedHashMap<>();

    public ForgeLayeredDraw add(ResourceLocation parent, ResourceLocation id, Layer layer) {
        layers.put(id, layer);
        return this;
    }

    public Map<ResourceLocation, Layer> getLayers() {
        return layers;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
