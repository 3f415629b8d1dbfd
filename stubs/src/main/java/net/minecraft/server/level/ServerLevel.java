// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.server.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A flat world of one biome. Chunk generation runs the features that the mod's biome modifiers
 * add to the biome; natural spawning tries the entity types they add to its spawns.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    public static final int SURFACE_Y = 64;
    private static final int MONSTER_CAP = 8;
    public boolean peaceful;
    private final long seed;
    private final List<String> biome;
    private final List<JsonObject> modifiers = new ArrayList<>();
    private final RandomSource random;

    /** The biome is named by its id and its tags, such as minecraft:forest and #minecraft:is_forest. */
    public ServerLevel(long seed, String... biome) {
        super(false, null);
        this.seed = seed;
        this.biome = List.of(biome);
        this.random = RandomSource.create(seed);
        try (Stream<Path> files = Files.walk(ModLoader.modRoot().resolve("data"))) {
            for (Path file : files.filter(path -> path.getParent().endsWith("forge/biome_modifier")).toList()) {
                JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (list(modifier.get("biomes")).stream().anyMatch(id -> this.biome.contains(id.getAsString()))) {
                    modifiers.add(modifier);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /** Grass at SURFACE_Y over the chunks within radius of chunk 0 0, then features in all but the outer ring. */
    public void generate(int radius) {
        for (int chunkX = -radius; chunkX <= radius; chunkX++) {
            for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        setBlock(new BlockPos(chunkX * 16 + x, SURFACE_Y, chunkZ * 16 + z), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
                    }
                }
            }
        }
        for (int chunkX = 1 - radius; chunkX < radius; chunkX++) {
            for (int chunkZ = 1 - radius; chunkZ < radius; chunkZ++) {
                decorate(chunkX, chunkZ);
            }
        }
    }

    private void decorate(int chunkX, int chunkZ) {
        // One random serves every feature of the chunk, where Minecraft reseeds it for each
        // feature and generation step.
        RandomSource chunkRandom = RandomSource.create(seed ^ chunkX * 341873128712L ^ chunkZ * 132897987541L);
        for (JsonObject modifier : modifiers("forge:add_features")) {
            for (JsonElement placedId : list(modifier.get("features"))) {
                JsonObject placed = data("placed_feature", placedId.getAsString());
                JsonObject configured = data("configured_feature", placed.get("feature").getAsString());
                Feature<?> feature = ForgeRegistries.FEATURES.get(ResourceLocation.parse(configured.get("type").getAsString()));
                BlockPos origin = new BlockPos(chunkX * 16, 0, chunkZ * 16);
                // Only in_square and heightmap placements change the origin; every other placement
                // type, such as a count or rarity filter, is skipped, whereas Minecraft applies
                // each modifier in order.
                for (JsonElement element : placed.getAsJsonArray("placement")) {
                    JsonObject placement = element.getAsJsonObject();
                    String type = placement.get("type").getAsString();
                    if (type.equals("minecraft:in_square")) {
                        origin = new BlockPos(origin.getX() + chunkRandom.nextInt(16), 0, origin.getZ() + chunkRandom.nextInt(16));
                    } else if (type.equals("minecraft:heightmap")) {
                        Heightmap.Types heightmap = Heightmap.Types.valueOf(placement.get("heightmap").getAsString());
                        origin = new BlockPos(origin.getX(), getHeight(heightmap, origin.getX(), origin.getZ()), origin.getZ());
                    }
                }
                int before = blockChanges;
                if (feature.place(configured.get("config"), this, chunkRandom, origin)) {
                    System.out.printf("feature: %s placed %d blocks at %s%n", configured.get("type").getAsString(), blockChanges - before, origin);
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Natural spawning runs once per 20 ticks against a fixed cap of 8 monsters, where
        // Minecraft tries every tick with a cap scaled by the chunks near players.
        if (getGameTime() % 20 == 0) {
            spawnMonsters();
        }
        for (Player player : players()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent.Post(player));
        }
        ModLoader.reloadChangedConfigs();
    }

    /** At a random surface spot 24 to 40 blocks from each player, tries each type the biome's spawns add. */
    private void spawnMonsters() {
        long monsters = entities.stream().filter(entity -> entity.isAlive() && entity.getType().getCategory() == MobCategory.MONSTER).count();
        for (Player player : players()) {
            double angle = random.nextDouble() * Math.PI * 2.0D;
            double distance = 24.0D + random.nextDouble() * 16.0D;
            int x = Mth.floor(player.getX() + Math.cos(angle) * distance);
            int z = Mth.floor(player.getZ() + Math.sin(angle) * distance);
            for (JsonObject modifier : modifiers("forge:add_spawns")) {
                // Weight, minCount and maxCount of a spawner are not read: each listed type gets
                // one try per player per round, unlike Minecraft's weighted group spawning.
                for (JsonElement spawner : list(modifier.get("spawners"))) {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.get(ResourceLocation.parse(spawner.getAsJsonObject().get("type").getAsString()));
                    BlockPos pos = new BlockPos(x, getHeight(type.getSpawnHeightmap(), x, z), z);
                    if (monsters < MONSTER_CAP && pos.getY() > getMinBuildHeight() && type.checkSpawnRules(this, MobSpawnType.NATURAL, pos, random)) {
                        Entity entity = type.create(this);
                        entity.setPos(x + 0.5D, pos.getY(), z + 0.5D);
                        addFreshEntity(entity);
                        monsters++;
                    }
                }
            }
        }
    }

    private List<JsonObject> modifiers(String type) {
        return modifiers.stream().filter(modifier -> modifier.get("type").getAsString().equals(type)).toList();
    }

    private static List<JsonElement> list(JsonElement element) {
        return element.isJsonArray() ? element.getAsJsonArray().asList() : List.of(element);
    }

    private static JsonObject data(String kind, String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        String path = "data/" + location.getNamespace() + "/worldgen/" + kind + "/" + location.getPath() + ".json";
        try (Reader reader = new InputStreamReader(ServerLevel.class.getClassLoader().getResourceAsStream(path))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
