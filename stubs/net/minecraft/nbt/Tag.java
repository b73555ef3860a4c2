// Stand-in for Minecraft 1.20.1's NBT Tag: what a CompoundTag or ListTag may hold.
package net.minecraft.nbt;

public interface Tag {
}
