/*
 * Declares the mod's sound events through a deferred register in the "deadwatch" namespace. Each
 * entry resolves only after SOUND_EVENTS has been attached to the mod event bus and registration
 * has run.
 */
package com.gartavel.deadwatch.sound;

import com.gartavel.deadwatch.Deadwatch;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "deadwatch");

    public static final RegistryObject<SoundEvent> MENU_MUSIC = registerVariableRangeSound("menu_music");
    public static final RegistryObject<SoundEvent> AMBIENT_CHASE = registerVariableRangeSound("ambient_chase");

    private ModSounds() {
    }

    /**
     * The supplier is not run here. The returned RegistryObject stays empty until registration
     * calls it. Variable-range events have a hearing distance that scales with playback volume.
     */
    private static RegistryObject<SoundEvent> registerVariableRangeSound(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(Deadwatch.id(name)));
    }
}
