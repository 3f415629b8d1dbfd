// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
