// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ZOMBIE_STEP = of("entity.zombie.step");
    public static final SoundEvent WOLF_HOWL = of("entity.wolf.howl");
    public static final SoundEvent WOODEN_DOOR_CLOSE = of("block.wooden_door.close");
    public static final Holder<SoundEvent> AMBIENT_CAVE = Holder.direct(of("ambient.cave"));
    public static final SoundEvent ENDERMAN_SCREAM = of("entity.enderman.scream");
    public static final SoundEvent WARDEN_ROAR = of("entity.warden.roar");
    public static final SoundEvent GHAST_SCREAM = of("entity.ghast.scream");

    private SoundEvents() {
    }

    private static SoundEvent of(String path) {
        // The game also registers each event in the sound event registry, but this stub only
        // creates it.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
