// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public record MeshDefinition(PartDefinition getRoot) {
    public MeshDefinition() {
        this(new PartDefinition(new CubeListBuilder(), new PartPose(0, 0, 0)));
    }
}
