// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
