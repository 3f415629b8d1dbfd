// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Posted before a screen opens; the new screen may be replaced, or the opening canceled. */
    public static class Opening extends ScreenEvent {
        private Screen newScreen;

        public Opening(Screen currentScreen, Screen newScreen) {
            super(currentScreen);
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(Screen newScreen) {
            this.newScreen = newScreen;
        }
    }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /** Posted after the screen laid out its widgets; listeners may edit them. */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }

            public List<AbstractWidget> getListenersList() {
                return getScreen().children();
            }

            public void addListener(AbstractWidget widget) {
                getScreen().addRenderableWidget(widget);
            }

            public void removeListener(AbstractWidget widget) {
                getScreen().removeWidget(widget);
            }
        }
    }
}
