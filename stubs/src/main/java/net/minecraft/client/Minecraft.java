// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * The game client with its integrated server. A frame is drawn into an image: the fog colour over
 * the sky, the ground fading into the fog, the GUI layers and the screen; entities in view go
 * through their renderers, which count what they emit.
 */
public class Minecraft {
    private static final float RENDER_DISTANCE = 192.0F;
    private static Minecraft instance;
    public final Font font = new Font();
    public ClientLevel level;
    public Player player;
    public Screen screen;
    public boolean running = true;
    /** What the last frame computed: fog colour and far plane, vertices per render type, GUI layer draws. */
    public float[] fogColor;
    public float fogEnd;
    public MultiBufferSource.Counter buffers;
    public int layerDraws;
    private final Window window = new Window();
    private final ResourceManager resourceManager = new ResourceManager();
    private final SoundManager soundManager = new SoundManager(resourceManager);
    private final ForgeLayeredDraw guiLayers = new ForgeLayeredDraw();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private ServerLevel server;

    private Minecraft(IEventBus modBus) {
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers providers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(providers);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers.getLayerDefinitions());
        providers.getRenderers().forEach((type, provider) -> renderers.put(type, provider.create(context)));
        modBus.post(new AddGuiOverlayLayersEvent(guiLayers));
    }

    /** Called by the loader once the mod has loaded on a client. */
    public static void start(IEventBus modBus) {
        instance = new Minecraft(modBus);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public ForgeLayeredDraw getGuiLayers() {
        return guiLayers;
    }

    public ServerLevel getSingleplayerServer() {
        return server;
    }

    public void setScreen(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(this.screen, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            screen = opening.getNewScreen();
        }
        // Here a null screen stays null and the old screen gets no removed() call, unlike the
        // game, which opens the title screen when no level is loaded.
        this.screen = screen;
        // Each screen change is printed to standard output, which the game does not do.
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Creates a flat forest world, puts the player at its spawn and closes the menu. */
    public void startSingleplayer() {
        server = new ServerLevel(0L, "minecraft:forest", "#minecraft:is_forest");
        server.generate(4);
        player = new Player(server);
        player.setPos(0.5D, ServerLevel.SURFACE_Y + 1, 0.5D);
        server.addFreshEntity(player);
        level = new ClientLevel(server);
        setScreen(null);
    }

    public void stop() {
        running = false;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent.Pre());
        // The integrated server is ticked here on the client's own thread, unlike the game, where
        // that server runs on a thread of its own.
        if (server != null) {
            server.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    public BufferedImage render(float partialTick) {
        BufferedImage image = new BufferedImage(window.getGuiScaledWidth() * Window.GUI_SCALE,
                window.getGuiScaledHeight() * Window.GUI_SCALE, BufferedImage.TYPE_INT_RGB);
        GuiGraphics graphics = new GuiGraphics(image, Window.GUI_SCALE);
        if (level != null) {
            renderLevel(graphics, partialTick);
            int before = graphics.drawCount;
            guiLayers.render(graphics, runsNormally -> partialTick);
            layerDraws = graphics.drawCount - before;
        }
        if (screen != null) {
            screen.render(graphics, -1, -1, partialTick);
        }
        return image;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void renderLevel(GuiGraphics graphics, float partialTick) {
        Camera camera = new Camera(FogType.NONE);
        boolean night = level.getDayTime() % 24000L >= 13000L;
        ViewportEvent.ComputeFogColor color = night
                ? new ViewportEvent.ComputeFogColor(camera, 0.04F, 0.05F, 0.10F)
                : new ViewportEvent.ComputeFogColor(camera, 0.62F, 0.75F, 1.0F);
        MinecraftForge.EVENT_BUS.post(color);
        fogColor = new float[] { color.getRed(), color.getGreen(), color.getBlue() };
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.RenderFog(camera, FogRenderer.FogMode.FOG_SKY, FogType.NONE, 0.0F, RENDER_DISTANCE));
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE,
                RENDER_DISTANCE - 16.0F, RENDER_DISTANCE);
        fogEnd = MinecraftForge.EVENT_BUS.post(fog) ? fog.getFarPlaneDistance() : RENDER_DISTANCE;

        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        graphics.fill(0, 0, width, height, rgb(fogColor[0], fogColor[1], fogColor[2]));
        float ground = fogEnd / RENDER_DISTANCE * (night ? 0.3F : 1.0F);
        graphics.fill(0, height / 2, width, height, rgb(
                fogColor[0] + (0.2F - fogColor[0]) * ground, fogColor[1] + (0.5F - fogColor[1]) * ground, fogColor[2] + (0.15F - fogColor[2]) * ground));

        buffers = new MultiBufferSource.Counter();
        for (Entity entity : level.getEntities()) {
            EntityRenderer renderer = renderers.get(entity.getType());
            // Entities are drawn only within a fixed 64 blocks of the player, rather than through
            // the game's per-entity distance check scaled by render distance.
            if (renderer != null && entity.distanceToSqr(player) < 64.0D * 64.0D) {
                renderer.render(entity, entity.getYRot(), partialTick, new PoseStack(), buffers, 0xF000F0);
            }
        }
    }

    private static int rgb(float red, float green, float blue) {
        return 0xFF000000 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
    }
}
