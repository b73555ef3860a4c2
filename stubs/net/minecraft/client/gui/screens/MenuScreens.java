// Stand-in for Minecraft 1.20.1's MenuScreens: which screen each menu type opens.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    /**
     * Private in the game; public here.
     */
    public static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M> factory) {
        // A second registration overwrites the first here; the game throws on duplicates.
        SCREENS.put(type, factory);
    }

    /** The screen for the menu's type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> AbstractContainerScreen<?> create(MenuType<?> type, M menu,
                                                                                   Inventory inventory, Component title) {
        ScreenConstructor<M> factory = (ScreenConstructor<M>) SCREENS.get(type);
        return factory == null ? null : factory.create(menu, inventory, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu> {
        AbstractContainerScreen<T> create(T menu, Inventory inventory, Component title);
    }
}
