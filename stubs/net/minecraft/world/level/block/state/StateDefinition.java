// Stand-in for Minecraft 1.20.1's StateDefinition: a block's properties and its first state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }

    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        /** Each property, false at first. */
        public final Map<BooleanProperty, Boolean> defaults = new LinkedHashMap<>();

        public Builder<O, S> m_61104_(BooleanProperty... properties) {
            for (BooleanProperty property : properties) defaults.put(property, false);
            return this;
        }
    }
}
