// Stand-in for Minecraft 1.20.1's AbstractWidget: a box that takes left clicks and draws its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound, unlike the game.
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    /**
     * Always false here; the game's widget handles left-button drags.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    protected void onClick(double mouseX, double mouseY) {
    }

    protected String label() { return message.getString(); }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawn.add(String.format("%s \"%s\" at %d,%d size %dx%d", getClass().getSimpleName(), label(), x, y, width, height));
    }
}
