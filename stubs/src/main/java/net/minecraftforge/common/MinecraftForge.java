// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game bus. The loader swaps in a fresh one at each game start. */
    public static IEventBus EVENT_BUS = IEventBus.create();

    private MinecraftForge() {
    }
}
