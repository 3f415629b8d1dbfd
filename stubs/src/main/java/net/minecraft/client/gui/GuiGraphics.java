// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Draws GUI coordinates, through the pose, into an image at the GUI scale. */
public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private final Graphics2D graphics;
    private final int guiScale;
    private final PoseStack pose = new PoseStack();
    /** How many draw calls reached the image. */
    public int drawCount;

    public GuiGraphics(BufferedImage image, int guiScale) {
        this.graphics = image.createGraphics();
        this.guiScale = guiScale;
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = begin();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fillGradient(x1, y1, x2, y2, 0, colorFrom, colorTo);
    }

    /** Top to bottom, from colorFrom to colorTo. */
    public void fillGradient(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
        Graphics2D g = begin();
        // The z argument is ignored here, whereas in the game it sets the depth of the quad.
        g.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws the region (u, v, width, height) of a texture measured as textureWidth x textureHeight. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        double scaleX = image.getWidth() / (double) textureWidth;
        double scaleY = image.getHeight() / (double) textureHeight;
        begin().drawImage(image, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        Graphics2D g = begin();
        g.setColor(new Color(color, true));
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
        // No drop shadow is drawn, though the game's drawString with these arguments draws one.
        g.drawString(text.getString(), x, y + 8);
        return x + font.width(text);
    }

    /**
     * Does nothing here, while the game's flush ends the buffered batch so that pending draws
     * reach the screen.
     */
    public void flush() {
    }

    private Graphics2D begin() {
        PoseStack.Pose last = pose.last();
        AffineTransform transform = AffineTransform.getScaleInstance(guiScale, guiScale);
        transform.translate(last.x, last.y);
        transform.scale(last.scaleX, last.scaleY);
        graphics.setTransform(transform);
        drawCount++;
        return graphics;
    }

    private static BufferedImage load(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
