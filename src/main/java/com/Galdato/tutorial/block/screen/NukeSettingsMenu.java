/*
 * Exposes a NukeBlockEntity's radius and bedrock flag as two integer data slots on a menu with no
 * item slots. The slots read from and write to the block entity directly, so writes go through its
 * setters and the radius clamp. The two-argument constructor passes null; then no slots are added
 * and m_6875_ returns false.
 */
package com.Galdato.tutorial.block.screen;

import com.Galdato.tutorial.block.entity.NukeBlockEntity;
import com.Galdato.tutorial.init.ModMenuTypes;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;

public class NukeSettingsMenu extends AbstractContainerMenu {
    private final NukeBlockEntity blockEntity;
    private final DataSlot radiusSlot = new DataSlot() {
        @Override
        public int m_6501_() {
            return blockEntity.getExplosionRadius();
        }

        @Override
        public void m_6422_(int value) {
            blockEntity.setExplosionRadius(value);
        }
    };

    private final DataSlot bedrockSlot = new DataSlot() {
        @Override
        public int m_6501_() {
            // The flag is encoded as 1 or 0, and the setter below treats any non-zero value as
            // true.
            return blockEntity.isDestroyBedrock() ? 1 : 0;
        }

        @Override
        public void m_6422_(int value) {
            blockEntity.setDestroyBedrock(value != 0);
        }
    };

    public NukeSettingsMenu(int windowId, Inventory inv) {
        this(windowId, inv, null);
    }

    public NukeSettingsMenu(int windowId, Inventory inv, NukeBlockEntity be) {
        super(ModMenuTypes.NUKE_SETTINGS_MENU.get(), windowId);
        this.blockEntity = be;

        // Both slot getters dereference blockEntity, so they are added only when it is non-null.
        if (be != null) {
            this.m_38895_(radiusSlot);
            this.m_38895_(bedrockSlot);
        }
    }

    public int getRadius() {
        // Reads through the slot into the block entity, so this needs a menu built with a non-null
        // block entity.
        return radiusSlot.m_6501_();
    }

    public boolean isBedrockEnabled() {
        return bedrockSlot.m_6501_() != 0;
    }

    public NukeBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns ItemStack.f_41583_ for every index because the menu adds no item slots.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return blockEntity != null && !blockEntity.m_58901_();
    }
}
