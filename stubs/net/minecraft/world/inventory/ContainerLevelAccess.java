// Stand-in for Minecraft 1.20.1's ContainerLevelAccess: where a menu's block is; NULL for none.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
    };
}
