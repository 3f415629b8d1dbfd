// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.network.syncher;

/** Names the value type; nothing is sent over a network here. */
public interface EntityDataSerializer<T> {
}
