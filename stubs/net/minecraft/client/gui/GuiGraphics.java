// Stand-in for Minecraft 1.20.1's GuiGraphics: records what is drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %d,%d #%06X", text.getString(), x, y, color));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(String.format("gradient %d,%d to %d,%d #%08X to #%08X", x1, y1, x2, y2, colorFrom, colorTo));
    }
}
