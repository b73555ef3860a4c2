/*
 * Holds two per-block settings, an explosion radius and a bedrock flag, and stores them under the
 * tag keys "ExplosionRadius" and "DestroyBedrock". m_142466_ reads those keys and m_183515_ writes
 * them, and m_5995_ reuses the writer so m_5995_ and m_58483_ carry the same fields. The
 * MenuProvider builds a NukeSettingsMenu around this same instance, so the menu edits the live
 * fields. Each setter stores its value, then calls m_6596_ and, when a level is attached, m_7260_.
 */
package com.Galdato.tutorial.block.entity;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.block.screen.NukeSettingsMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NukeBlockEntity extends BlockEntity {
    /**
     * Starts at NukeBlock.DEFAULT_RADIUS until a tag is read or setExplosionRadius runs.
     */
    private int explosionRadius = NukeBlock.DEFAULT_RADIUS;
    private boolean destroyBedrock = false;

    public NukeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NUKE_BLOCK_ENTITY.get(), pos, state);
    }

    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237115_("gui.aabc_mod.nuke_settings.title");
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
                // Passing this instance lets the menu's data slots read and write these fields
                // directly.
                return new NukeSettingsMenu(id, inv, NukeBlockEntity.this);
            }
        };
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Values are copied without clamping, so a stored radius outside 1..200 stays as read
        // until setExplosionRadius runs again.
        this.explosionRadius = tag.m_128451_("ExplosionRadius");
        this.destroyBedrock = tag.m_128471_("DestroyBedrock");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ExplosionRadius", explosionRadius);
        tag.m_128379_("DestroyBedrock", destroyBedrock);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Adds the two keys to the base tag so the receiver can read them with the same keys
        // m_142466_ uses.
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public int getExplosionRadius() {
        return explosionRadius;
    }

    public boolean isDestroyBedrock() {
        return destroyBedrock;
    }

    public void setExplosionRadius(int radius) {
        // Clamps to 1..200, matching the settings slider: 0 becomes 1, 500 becomes 200 and 64
        // stays 64.
        this.explosionRadius = Math.max(1, Math.min(radius, 200));
        this.m_6596_();
        // When f_58857_ is null the m_7260_ call is skipped, but the field and m_6596_ still
        // update.
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public void setDestroyBedrock(boolean destroy) {
        this.destroyBedrock = destroy;
        this.m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }
}
