// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /**
     * Counts vertices per render type and keeps the last packed light; unlike the game's buffer
     * sources, it draws nothing.
     */
    final class Counter implements MultiBufferSource {
        private final Map<RenderType, int[]> seen = new HashMap<>();

        public VertexConsumer getBuffer(RenderType type) {
            int[] s = seen.computeIfAbsent(type, t -> new int[2]);
            return (x, y, z, c, u, v, o, light, nx, ny, nz) -> {
                s[0]++;
                s[1] = light;
            };
        }

        public int vertices(RenderType type) {
            return seen.getOrDefault(type, new int[2])[0];
        }

        public int light(RenderType type) {
            return seen.getOrDefault(type, new int[2])[1];
        }
    }
}
