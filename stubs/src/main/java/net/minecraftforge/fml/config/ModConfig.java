// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Locale;
import java.util.Objects;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private Path file;
    private FileTime loadedTime;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public void load(Path configDir, IEventBus modBus) {
        file = configDir.resolve(getFileName());
        read();
        modBus.post(new ModConfigEvent.Loading(this));
    }

    /** A file that has vanished counts as changed and is written again with defaults. */
    public void reloadIfChanged(IEventBus modBus) {
        // Changes are seen only when this is called, by comparing modification times; Forge
        // watches config files on its own thread.
        if (!Objects.equals(lastModified(), loadedTime)) {
            read();
            modBus.post(new ModConfigEvent.Reloading(this));
        }
    }

    private void read() {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean missing = Files.notExists(file);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            config.load();
            if (spec.correct(config) || missing) {
                config.save();
            }
        }
        loadedTime = lastModified();
    }

    private FileTime lastModified() {
        try {
            return Files.getLastModifiedTime(file);
        } catch (IOException e) {
            return null;
        }
    }
}
