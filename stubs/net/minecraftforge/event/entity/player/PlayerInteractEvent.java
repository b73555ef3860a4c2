// Stand-in for Forge's PlayerInteractEvent: a player's right or left click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;

    protected PlayerInteractEvent(Player player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Player getEntity() { return player; }

    public Level getLevel() { return player.m_9236_(); }

    public BlockPos getPos() { return pos; }

    /**
     * Always the main hand here, whereas Forge returns the stack in the event's hand.
     */
    public ItemStack getItemStack() { return player.m_21120_(InteractionHand.MAIN_HAND); }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos) { super(player, pos); }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos) { super(player, pos); }
    }
}
