// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    SPAWNER
}
