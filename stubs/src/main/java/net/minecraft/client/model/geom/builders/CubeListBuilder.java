// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    /**
     * Holds cubes as float arrays, not the game's cube definitions.
     */
    public final List<float[]> cubes = new ArrayList<>();
    private final float[] tex = new float[3];

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        tex[0] = u;
        tex[1] = v;
        return this;
    }

    public CubeListBuilder mirror() {
        tex[2] = 1;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        cubes.add(new float[] {x, y, z, w, h, d, tex[0], tex[1], tex[2]});
        return this;
    }
}
