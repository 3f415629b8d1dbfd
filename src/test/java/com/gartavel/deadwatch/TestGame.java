package com.gartavel.deadwatch;

import com.gartavel.deadwatch.entity.ModEntities;
import com.gartavel.deadwatch.entity.WatcherEntity;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Starts the game through the stand-in's loader, as the host does, and builds small worlds. */
final class TestGame {
    private TestGame() {
    }

    /** Loads the mod into a fresh game directory whose config file holds the given TOML, if any. */
    static Path load(Dist dist, String configToml) throws Exception {
        Path gameDirectory = Files.createTempDirectory("deadwatch");
        if (configToml != null) {
            Files.createDirectories(gameDirectory.resolve("config"));
            Files.writeString(gameDirectory.resolve("config/deadwatch-common.toml"), configToml);
        }
        ModLoader.load(gameDirectory, dist);
        return gameDirectory;
    }

    /** A client that ticked once outside a world, as on the title screen, then started a singleplayer world. */
    static Minecraft client(String configToml) throws Exception {
        load(Dist.CLIENT, configToml);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.tick();
        minecraft.startSingleplayer();
        return minecraft;
    }

    static ServerLevel forest(long dayTime) {
        ServerLevel level = new ServerLevel(0L, "minecraft:forest", "#minecraft:is_forest");
        level.generate(2);
        level.setDayTime(dayTime);
        return level;
    }

    static Player player(ServerLevel level, double x, double z) {
        Player player = new Player(level);
        player.setPos(x, ServerLevel.SURFACE_Y + 1, z);
        level.addFreshEntity(player);
        return player;
    }

    static WatcherEntity watcher(Level level, double x, double z) {
        WatcherEntity watcher = ModEntities.WATCHER.get().create(level);
        watcher.setPos(x, ServerLevel.SURFACE_Y + 1, z);
        level.addFreshEntity(watcher);
        return watcher;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    static void tick(Minecraft minecraft, int ticks) {
        for (int i = 0; i < ticks; i++) {
            minecraft.tick();
        }
    }
}
