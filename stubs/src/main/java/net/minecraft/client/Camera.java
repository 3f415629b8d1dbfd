// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;

public class Camera {
    private final FogType fluidInCamera;

    public Camera(FogType fluidInCamera) {
        this.fluidInCamera = fluidInCamera;
    }

    public FogType getFluidInCamera() {
        return fluidInCamera;
    }
}
