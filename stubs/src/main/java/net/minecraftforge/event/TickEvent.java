// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public static class ClientTickEvent extends TickEvent {
        public static class Pre extends ClientTickEvent {
        }

        public static class Post extends ClientTickEvent {
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Player player) {
            this.player = player;
        }

        public static class Post extends PlayerTickEvent {
            public Post(Player player) {
                super(player);
            }
        }
    }
}
