// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the world needs.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block(Properties.m_284310_());
    public static final Block STONE = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block BEDROCK = new Block(Properties.m_284310_().m_60978_(-1.0F));
    public static final Block REDSTONE_BLOCK = new Block(Properties.m_284310_().m_60978_(5.0F));
}
