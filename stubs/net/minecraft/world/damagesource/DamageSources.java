// Stand-in for Minecraft 1.20.1's DamageSources: the damage kinds the mod deals.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic"); }
    public DamageSource m_269387_() { return new DamageSource("inFire"); }
    public DamageSource m_287287_() { return new DamageSource("outOfWorld"); }
    public DamageSource m_269264_() { return new DamageSource("generic"); }
}
