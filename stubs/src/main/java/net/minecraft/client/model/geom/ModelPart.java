// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.builders.*;

/**
 * Each vertex takes only the pose's offset and per-axis scale, and each normal is passed through
 * unchanged, while Minecraft's ModelPart applies the part's rotations and the pose's full matrix
 * and normal matrix.
 */
public class ModelPart {
    // Per face: corners (bit 1 = max x, 2 = max y, 4 = max z), normal. Rotations are not applied.
    private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0}, {2, 3, 7, 6, 0, 1, 0}, {0, 4, 6, 2, -1, 0, 0},
            {0, 1, 3, 2, 0, 0, -1}, {1, 5, 7, 3, 1, 0, 0}, {4, 5, 7, 6, 0, 0, 1}};
    public float xRot, yRot, zRot;
    private final PartDefinition def;
    private final LayerDefinition layer;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart(PartDefinition def, LayerDefinition layer) {
        this.def = def;
        this.layer = layer;
        def.children().forEach((name, child) -> children.put(name, new ModelPart(child, layer)));
    }

    public ModelPart getChild(String name) {
        return Optional.ofNullable(children.get(name)).orElseThrow();
    }

    public void render(PoseStack stack, VertexConsumer out, int light, int overlay) {
        render(stack, out, light, overlay, -1);
    }

    public void render(PoseStack stack, VertexConsumer out, int light, int overlay, int color) {
        stack.pushPose();
        stack.translate(def.pose().x() / 16, def.pose().y() / 16, def.pose().z() / 16);
        PoseStack.Pose p = stack.last();
        for (float[] c : def.cubes().cubes) {
            for (int[] f : FACES) {
                for (int i = 0; i < 4; i++) {
                    float x = (c[0] + (f[i] & 1) * c[3]) / 16, y = (c[1] + (f[i] >> 1 & 1) * c[4]) / 16;
                    float z = (c[2] + (f[i] >> 2) * c[5]) / 16;
                    float u = c[6] + ((i == 1 || i == 2) == (c[8] == 0) ? c[3] : 0), v = c[7] + (i < 2 ? 0 : c[4]);
                    out.addVertex(p.x + p.scaleX * x, p.y + p.scaleY * y, p.z + p.scaleZ * z, color,
                            u / layer.texWidth(), v / layer.texHeight(), overlay, light, f[4], f[5], f[6]);
                }
            }
        }
        children.values().forEach(child -> child.render(stack, out, light, overlay, color));
        stack.popPose();
    }
}
