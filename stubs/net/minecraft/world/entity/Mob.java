// Stand-in for Minecraft 1.20.1's Mob: a plain living creature for the spawn command.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level) { super(level); }
}
