// Stand-in for Minecraft 1.20.1's ItemStack: an item with an optional tag; EMPTY holds air.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this.item = item.m_5456_(); }

    public Item m_41720_() { return item; }

    /**
     * Only air is empty here; Minecraft also counts a stack of zero or fewer items as empty.
     */
    public boolean m_41619_() { return item == Items.AIR; }

    public boolean m_150930_(Item other) { return item == other; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
}
