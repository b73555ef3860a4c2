// Stand-in for Minecraft 1.20.1's Entity: position, look, motion and a 0.6x1.8 box in one level.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.Launcher;

public abstract class Entity {
    private static int nextId;

    public final int id = nextId++;
    public Level level;
    public double x, y, z;
    public Vec3 look = new Vec3(0, 0, 1);
    public Vec3 motion = Vec3.ZERO;
    public boolean removed;
    /** Hurt cooldown in ticks. */
    public int f_19802_;

    protected Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }
    /**
     * Eye height stays 1.62 here; Minecraft derives it from the entity's type and pose.
     */
    public double m_20188_() { return y + 1.62; }
    public double m_20189_() { return z; }

    public Vec3 m_20299_(float partialTick) { return new Vec3(x, m_20188_(), z); }
    public Vec3 m_20154_() { return look; }
    public Vec3 m_20252_(float partialTick) { return look; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public float m_6143_() { return 0.0F; }

    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public boolean m_6084_() { return !removed; }

    /** The block under the crosshair within the distance. */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 eye = m_20299_(partialTick);
        Vec3 reach = look.m_82490_(distance);
        // The fluids flag is ignored here; Minecraft's pick also hits fluids when it is true.
        return level.m_45547_(new ClipContext(eye, eye.m_82520_(reach.f_82479_, reach.f_82480_, reach.f_82481_),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        Launcher.print("[sound] " + sound.location());
    }

    public void tick() {
    }
}
