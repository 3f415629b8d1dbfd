// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Holds only layer definitions; the game's Context also supplies renderers and model sets.
     */
    record Context(Map<ModelLayerLocation, LayerDefinition> layers) {
        public ModelPart bakeLayer(ModelLayerLocation id) {
            if (!layers.containsKey(id)) {
                throw new IllegalArgumentException("No layer " + id);
            }
            return layers.get(id).bakeRoot();
        }
    }
}
