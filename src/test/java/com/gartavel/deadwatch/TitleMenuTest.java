package com.gartavel.deadwatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

/** Deadwatch's title menu. */
class TitleMenuTest {
    @Test
    void titleScreenIsRestyledAndSingleplayerStillStartsTheGame() throws Exception {
        TestGame.load(Dist.CLIENT, null);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new TitleScreen());
        assertNotSame(TitleScreen.class, minecraft.screen.getClass());

        List<AbstractWidget> widgets = minecraft.screen.children();
        List<AbstractWidget> column = widgets.stream().filter(widget -> widget.getWidth() > 32 && !(widget instanceof PlainTextButton)).toList();
        assertEquals(List.of("Singleplayer", "Multiplayer", "Minecraft Realms", "Options...", "Quit Game"),
                column.stream().map(widget -> widget.getMessage().getString()).toList());
        // Every column button sits at x 28, and each one lies below the one before it.
        for (int i = 0; i < column.size(); i++) {
            assertEquals(28, column.get(i).getX());
            assertTrue(i == 0 || column.get(i).getY() > column.get(i - 1).getY());
        }
        List<AbstractWidget> narrow = widgets.stream().filter(widget -> widget.getWidth() <= 32).toList();
        assertEquals(List.of("Language", "Accessibility"), narrow.stream().map(widget -> widget.getMessage().getString()).toList());
        // The narrow buttons stand 27 apart, at x 28 and 55, both on y 16.
        assertEquals(List.of(28, 55), narrow.stream().map(AbstractWidget::getX).toList());
        assertTrue(narrow.stream().allMatch(widget -> widget.getY() == 16));
        AbstractWidget copyright = widgets.stream().filter(PlainTextButton.class::isInstance).findFirst().orElseThrow();
        assertEquals(427 - copyright.getWidth() - 12, copyright.getX());
        assertEquals(228, copyright.getY());

        BufferedImage frame = minecraft.render(0.0F);
        assertEquals(0x101418, frame.getRGB(800, 100) & 0xFFFFFF);
        // GUI point 28,115 at scale 2 is pixel 56,230, and the offset of 10 moves the sample
        // inside that spot.
        assertEquals(0x8F302D, frame.getRGB(2 * 28 + 10, 2 * 115 + 10) & 0xFFFFFF);

        AbstractWidget singleplayer = column.get(0);
        // Clicks 5 units inside the Singleplayer button with the left button, 0.
        minecraft.screen.mouseClicked(singleplayer.getX() + 5, singleplayer.getY() + 5, 0);
        assertNotNull(minecraft.level);
        // Starting the world closes the screen and leaves a level loaded.
        assertNull(minecraft.screen);
    }

    @Test
    void titleScreenSetWithoutOpeningIsReplacedOnTheNextTick() throws Exception {
        TestGame.load(Dist.CLIENT, null);
        Minecraft minecraft = Minecraft.getInstance();
        // Assigning the field directly skips setScreen and its opening event.
        minecraft.screen = new TitleScreen();
        minecraft.tick();
        assertTrue(minecraft.screen instanceof TitleScreen);
        // The replacement is still a TitleScreen, but a subclass of it.
        assertNotSame(TitleScreen.class, minecraft.screen.getClass());
    }
}
