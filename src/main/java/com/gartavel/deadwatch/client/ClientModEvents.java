/*
 * Client-side mod-bus handlers that register the watcher's model layer, its entity renderer and
 * two GUI overlay layers. The vignette layer is added before the jumpscare layer, both under the
 * vanilla root.
 */
package com.gartavel.deadwatch.client;

import com.gartavel.deadwatch.Deadwatch;
import com.gartavel.deadwatch.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Deadwatch.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer definition is registered here so that a renderer can bake WatcherModel from
        // LAYER_LOCATION.
        event.registerLayerDefinition(WatcherModel.LAYER_LOCATION, WatcherModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerGuiLayers(AddGuiOverlayLayersEvent event) {
        // renderVignette only draws; its intensity comes from ChaseVisualEffects' client tick
        // handler on the Forge bus.
        event.getLayeredDraw().add(ForgeLayeredDraw.VANILLA_ROOT, Deadwatch.id("chase_vignette"), ChaseVisualEffects::renderVignette);
        event.getLayeredDraw().add(ForgeLayeredDraw.VANILLA_ROOT, Deadwatch.id("watcher_jumpscare"), WatcherJumpscares::render);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
    }
}
