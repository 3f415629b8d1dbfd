// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's view of the integrated server's level: same blocks and entities, its own sounds. */
public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(true, server);
        this.server = server;
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    @Override
    public long getDayTime() {
        return server.getDayTime();
    }
}
