// Stand-in for Minecraft 1.20.1's PickaxeItem: a tiered tool with the plain item hooks.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(properties); }
}
