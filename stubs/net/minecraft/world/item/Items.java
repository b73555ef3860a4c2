// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod and the world use.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = new BlockItem(Blocks.f_50016_, new Item.Properties());
    /** Flint and steel. */
    public static final Item f_42409_ = new Item(new Item.Properties().m_41487_(1));
}
