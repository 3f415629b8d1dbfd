// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Reads a value from its JSON form. */
public interface Codec<A> {
    A parse(JsonElement json);
}
