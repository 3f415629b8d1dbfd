// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
