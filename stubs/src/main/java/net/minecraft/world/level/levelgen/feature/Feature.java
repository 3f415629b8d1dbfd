// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public abstract class Feature<C> {
    private final Codec<C> codec;

    protected Feature(Codec<C> codec) {
        this.codec = codec;
    }

    public abstract boolean place(FeaturePlaceContext<C> context);

    /** Places the feature with the configuration of a configured feature's JSON. */
    public boolean place(JsonElement config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        return place(new FeaturePlaceContext<>(level, random, origin, codec.parse(config)));
    }
}
