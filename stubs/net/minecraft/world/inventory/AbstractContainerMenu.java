// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: a menu of some type, open while it stays valid.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int id) { this.menuType = menuType; }

    public MenuType<?> getType() { return menuType; }

    /** Client and server share one world here, so a data slot has nothing to sync. */
    protected DataSlot m_38895_(DataSlot slot) { return slot; }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);
}
