// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod whose META-INF/mods.toml is on the class path, the way Forge does at game start:
 * constructs its @Mod class, registers its @Mod.EventBusSubscriber classes, fires the registry
 * events and loads its configs; on a client it then starts the game client.
 */
public final class ModLoader {
    private static Path modRoot;
    private static IEventBus modBus;
    private static final List<ModConfig> configs = new ArrayList<>();

    private ModLoader() {
    }

    public static Path modRoot() {
        return modRoot;
    }

    public static IEventBus modBus() {
        return modBus;
    }

    public static void load(Path gameDirectory, Dist dist) throws ReflectiveOperationException, IOException, URISyntaxException {
        MinecraftForge.EVENT_BUS = IEventBus.create();
        modBus = IEventBus.create();
        configs.clear();
        modRoot = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(modRoot)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = modRoot.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus, mod.value());
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                configs.addAll(context.getConfigs());
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's modid is not checked, so every annotated class on the class path is
            // registered; Forge registers only the loading mod's subscribers.
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        for (ModConfig config : configs) {
            // All configs, SERVER ones included, are read from the game's config folder here;
            // Forge reads SERVER configs per world from its serverconfig folder.
            config.load(gameDirectory.resolve("config"), modBus);
        }
        if (dist == Dist.CLIENT) {
            Minecraft.start(modBus);
        }
    }

    /** Reads again each config whose file changed on disk, posting ModConfigEvent.Reloading. */
    public static void reloadChangedConfigs() {
        configs.forEach(config -> config.reloadIfChanged(modBus));
    }
}
