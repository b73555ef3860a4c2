// Stand-in for Minecraft 1.20.1's BlockBehaviour: a block's properties, of which only the destroy time is used.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) { this.destroyTime = properties.destroyTime; }

    public static class Properties {
        private float destroyTime;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_60978_(float strength) {
            this.destroyTime = strength;
            return this;
        }
    }
}
