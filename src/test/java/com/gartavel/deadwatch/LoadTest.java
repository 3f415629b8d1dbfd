/*
 * Loads the mod on each side. On the client it registers the Watcher entity, two sound events and
 * the cabin feature, writes the config file, adds exactly two GUI layers and replaces the title
 * screen when it opens. On a dedicated server the config still applies, but an opening title
 * screen is left as it is.
 */
package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartavel.deadwatch.config.DeadwatchConfig;
import com.gartavel.deadwatch.entity.ModEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Loading the mod. */
class LoadTest {
    @Test
    void clientLoadRegistersEntriesConfigAndClientParts() throws Exception {
        Path gameDirectory = TestGame.load(Dist.CLIENT, null);

        assertSame(ModEntities.WATCHER.get(), ForgeRegistries.ENTITY_TYPES.get(Deadwatch.id("watcher")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.get(Deadwatch.id("menu_music")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.get(Deadwatch.id("ambient_chase")));
        assertNotNull(ForgeRegistries.FEATURES.get(Deadwatch.id("abandoned_cabin")));
        assertTrue(Files.exists(gameDirectory.resolve("config/deadwatch-common.toml")));
        // The layer keys must be exactly these two, in this order.
        assertEquals(List.of(Deadwatch.id("chase_vignette"), Deadwatch.id("watcher_jumpscare")),
                List.copyOf(Minecraft.getInstance().getGuiLayers().getLayers().keySet()));
        ScreenEvent.Opening opening = new ScreenEvent.Opening(null, new TitleScreen());
        MinecraftForge.EVENT_BUS.post(opening);
        // The opening event's screen must now be some other class than the vanilla title screen.
        assertFalse(opening.getNewScreen().getClass() == TitleScreen.class);
    }

    @Test
    void serverLoadSkipsClientSubscribers() throws Exception {
        TestGame.load(Dist.DEDICATED_SERVER, "[watcher]\ndetectionRange = 100.0\n");

        // The config from the TOML takes effect on the server too.
        assertEquals(100.0D, DeadwatchConfig.detectionRange());
        ScreenEvent.Opening opening = new ScreenEvent.Opening(null, new TitleScreen());
        MinecraftForge.EVENT_BUS.post(opening);
        // No client subscriber is registered, so the vanilla title screen passes through.
        assertSame(TitleScreen.class, opening.getNewScreen().getClass());
    }
}
