// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of translate-and-scale transforms (the stand-in draws nothing that rotates). */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0, 0, 0, 1, 1, 1));
    }

    public void pushPose() {
        Pose last = last();
        poses.push(new Pose(last.x, last.y, last.z, last.scaleX, last.scaleY, last.scaleZ));
    }

    public void popPose() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public void translate(float x, float y, float z) {
        Pose last = last();
        last.x += x * last.scaleX;
        last.y += y * last.scaleY;
        last.z += z * last.scaleZ;
    }

    public void scale(float x, float y, float z) {
        Pose last = last();
        last.scaleX *= x;
        last.scaleY *= y;
        last.scaleZ *= z;
    }

    /** Maps a point p to (x, y, z) + scale * p. */
    public static final class Pose {
        public float x;
        public float y;
        public float z;
        public float scaleX;
        public float scaleY;
        public float scaleZ;

        private Pose(float x, float y, float z, float scaleX, float scaleY, float scaleZ) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }
    }
}
