/*
 * A single tool tier given to the game through the Tier interface's getters, each of which returns
 * one constructor argument unchanged. The getters come in a different order from the constructor's
 * parameters.
 */
package com.Galdato.tutorial.item.Pickaxe;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Zero uses means the tool has no durability to lose.
 */
public enum ModTiers implements Tier {
    /**
     * In constructor order: level 4, uses 0, speed 100.0, attack damage bonus 0.0 and enchantment
     * value 30; m_6604_ returns the 4, m_6624_ the 100.0 and m_6601_ the 30.
     */
    INVINCIBLE_ALLOY(4, 0, 100.0f, 0.0f, 30);

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;

    ModTiers(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
