// Stand-in for Minecraft 1.20.1's CraftingMenu: the crafting table's menu, without its slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) { super(null, id); }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    /** With no table behind it, as with ContainerLevelAccess.NULL, it stays valid. */
    @Override
    public boolean m_6875_(Player player) { return true; }
}
