// Plays the host: loads the mod as Forge would and runs the game headless, drawing frames to PNG files.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Usage: Main [--ticks N] [--time T]. Game directory run/: the config in run/config, frames in
 * run/screenshots. Opens the title screen, clicks Singleplayer, then runs N ticks from day time T.
 */
public final class Main {
    private static final int MAX_SCREENSHOTS = 4;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int ticks = 2400;
        long time = 13000L;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--ticks" -> ticks = Integer.parseInt(args[i + 1]);
                case "--time" -> time = Long.parseLong(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        Path gameDirectory = Path.of("run");
        Path screenshots = Files.createDirectories(gameDirectory.resolve("screenshots"));
        ModLoader.load(gameDirectory, Dist.CLIENT);
        Minecraft minecraft = Minecraft.getInstance();

        minecraft.setScreen(new TitleScreen());
        for (int i = 0; i < 20; i++) {
            minecraft.tick();
        }
        save(minecraft.render(0.0F), screenshots.resolve("title.png"));

        AbstractWidget singleplayer = minecraft.screen.children().stream()
                .filter(widget -> widget.getMessage().getString().equals("Singleplayer")).findFirst().orElseThrow();
        minecraft.screen.mouseClicked(singleplayer.getX() + singleplayer.getWidth() / 2.0D,
                singleplayer.getY() + singleplayer.getHeight() / 2.0D, 0);
        minecraft.getSingleplayerServer().setDayTime(time);
        // The game's own background music, as its music manager would start it.
        minecraft.getSoundManager().play(new SimpleSoundInstance(ResourceLocation.withDefaultNamespace("music.game"),
                SoundSource.MUSIC, 1.0F, 1.0F, RandomSource.create(), false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true));

        int saved = 0;
        int lastSaved = -40;
        for (int tick = 1; tick <= ticks && minecraft.running; tick++) {
            // The player turns slowly on the spot, so at times it faces the Watcher.
            minecraft.player.setRot(minecraft.player.getYRot() + 1.5F, 0.0F);
            minecraft.tick();
            BufferedImage frame = minecraft.render(0.0F);
            if (minecraft.layerDraws > 0 && saved < MAX_SCREENSHOTS && tick - lastSaved >= 40) {
                save(frame, screenshots.resolve("tick-" + tick + ".png"));
                saved++;
                lastSaved = tick;
            }
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(minecraft.player));
        System.out.println("done: " + ticks + " ticks");
    }

    private static void save(BufferedImage image, Path file) throws java.io.IOException {
        ImageIO.write(image, "png", file.toFile());
        System.out.println("screenshot: " + file);
    }
}
