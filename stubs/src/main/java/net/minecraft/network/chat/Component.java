// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final String text;
    private final Style style;

    private Component(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, Style.EMPTY);
    }

    public Component copy() {
        return new Component(text, style);
    }

    /**
     * Returns a new component, where Minecraft's MutableComponent changes its own style and
     * returns itself.
     */
    public Component withStyle(UnaryOperator<Style> styleUpdater) {
        return new Component(text, styleUpdater.apply(style));
    }

    public String getString() {
        return text;
    }
}
