// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    /**
     * A value put as another type reads as 0 here; Minecraft converts between numeric tags.
     */
    public int getInt(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public long getLong(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }
}
