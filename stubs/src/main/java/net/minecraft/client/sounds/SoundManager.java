// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/** Knows the sound events that an assets/namespace/sounds.json defines; keeps looping sounds active until stopped. */
public class SoundManager {
    private final ResourceManager resources;
    private final Map<String, JsonObject> definitions = new HashMap<>();
    private final List<SoundInstance> active = new ArrayList<>();

    public SoundManager(ResourceManager resources) {
        this.resources = resources;
    }

    /** The event's definition in sounds.json, or null when none defines it. */
    public JsonElement getSoundEvent(ResourceLocation id) {
        // Gives the raw JSON entry from the namespace's sounds.json, read on first use, where
        // Minecraft gives a WeighedSoundEvents loaded at resource reload.
        return definitions.computeIfAbsent(id.getNamespace(), namespace -> resources
                .getResource(ResourceLocation.fromNamespaceAndPath(namespace, "sounds.json"))
                .map(SoundManager::read).orElseGet(JsonObject::new)).get(id.getPath());
    }

    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() == null) {
            System.out.println("sound muted: " + sound.getLocation());
        } else if (getSoundEvent(event.getSound().getLocation()) == null) {
            System.out.println("sound unknown: " + event.getSound().getLocation());
        } else {
            System.out.println("sound playing: " + event.getSound().getLocation() + (event.getSound().isLooping() ? " (loop)" : ""));
            if (event.getSound().isLooping()) {
                active.add(event.getSound());
            }
        }
    }

    /**
     * Only looping sounds count as active here; in Minecraft a sound that does not loop is also
     * active until it finishes.
     */
    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    public void stop(SoundInstance sound) {
        if (active.remove(sound)) {
            System.out.println("sound stopped: " + sound.getLocation());
        }
    }

    private static JsonObject read(URL url) {
        try (var in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
