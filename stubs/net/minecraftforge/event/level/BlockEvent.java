// Stand-in for Forge's BlockEvent: a player breaking a block.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        /**
         * Every argument is dropped here, whereas Forge's event keeps them.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
        }
    }
}
