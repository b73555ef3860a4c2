// Stand-in for Minecraft 1.20.1's Screen and AbstractContainerScreen in one: a menu's screen with widgets.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final Component f_96539_;
    /**
     * The game sets the font from the client in init, not at construction.
     */
    protected final Font f_96547_ = new Font();
    protected int f_96543_, f_96544_;
    protected int f_97726_ = 176, f_97727_ = 166, f_97728_ = 8, f_97729_ = 6, f_97735_, f_97736_;
    private final T menu;
    private final Inventory inventory;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.inventory = inventory;
        this.f_96539_ = title;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public T m_6262_() { return menu; }

    protected <W extends AbstractWidget> W m_142416_(W widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280003_(graphics, mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics graphics) { graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected abstract void m_280003_(GuiGraphics graphics, int mouseX, int mouseY);

    /** Hands the click to the widget under the mouse, focuses it and starts dragging. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                focused = widget;
                // Nothing here ever clears dragging; the game clears it on mouse release.
                dragging = true;
                return true;
            }
        }
        return false;
    }

    /** No slots to drag items between. */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public AbstractWidget m_7222_() { return focused; }

    public boolean m_7282_() { return dragging; }

    /**
     * The game's version also closes the screen itself; here Minecraft.screen is left as it is.
     */
    public void m_7379_() { inventory.f_35978_.closeContainer(); }
}
