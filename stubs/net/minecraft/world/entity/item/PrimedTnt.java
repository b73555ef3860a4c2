// Stand-in for Minecraft 1.20.1's PrimedTnt: falls, stops on blocks, and explodes with power 4 when its fuse runs out.
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    public int fuse = 80;

    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        super(level);
        setPos(x, y, z);
    }

    public void m_32085_(int fuse) { this.fuse = fuse; }

    @Override
    public void tick() {
        motion = motion.m_82520_(0.0, -0.04, 0.0);
        Vec3 step = motion.m_82490_(0.1);
        // Moves in tenths so it cannot pass through a block.
        for (int i = 0; i < 10; i++) {
            if (!level.m_8055_(BlockPos.containing(x + step.f_82479_, y + step.f_82480_, z + step.f_82481_)).m_60795_()) {
                motion = Vec3.ZERO;
                break;
            }
            setPos(x + step.f_82479_, y + step.f_82480_, z + step.f_82481_);
        }
        motion = motion.m_82490_(0.98);
        if (--fuse <= 0) {
            removed = true;
            level.m_255391_(this, x, y, z, 4.0F, false, Level.ExplosionInteraction.BLOCK);
        }
    }
}
