// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Finds assets/namespace/path on the class path. */
public class ResourceManager {
    public Optional<URL> getResource(ResourceLocation location) {
        return Optional.ofNullable(ResourceManager.class.getClassLoader()
                .getResource("assets/" + location.getNamespace() + "/" + location.getPath()));
    }
}
