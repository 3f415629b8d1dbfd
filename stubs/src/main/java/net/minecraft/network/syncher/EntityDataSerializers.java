// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {
    };

    private EntityDataSerializers() {
    }
}
