// Stand-in for Minecraft 1.20.1's Explosion: its source and the blocks it is going to break.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Entity source;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(@Nullable Entity source) { this.source = source; }

    public Entity m_253049_() { return source; }

    public List<BlockPos> getToBlow() { return toBlow; }
}
