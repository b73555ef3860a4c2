// Stand-in for Minecraft 1.20.1's LivingEntity: 20 health, a main hand, a 20-tick hurt cooldown, removed 20 ticks after death.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float health = 20.0F;
    public ItemStack mainHand = ItemStack.f_41583_;
    private int deathTime;
    private float lastHurt;

    protected LivingEntity(Level level) { super(level); }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // Past the first 10 ticks of the cooldown, only what exceeds the last hit lands.
        boolean cooling = f_19802_ > 10;
        if (cooling && amount <= lastHurt) return false;
        health = Math.max(0.0F, health - (cooling ? amount - lastHurt : amount));
        if (!cooling) f_19802_ = 20;
        lastHurt = amount;
        return true;
    }

    public void m_6074_() { health = 0.0F; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }

    public ItemStack m_21205_() { return mainHand; }

    @Override
    public void tick() {
        if (f_19802_ > 0) f_19802_--;
        if (health <= 0.0F && ++deathTime >= 20) removed = true;
    }
}
