/*
 * Binds nuke blocks to a detonator stack, then detonates them all on a second use that is
 * confirmed in time. Each binding is a compound with a dimension id and x/y/z, kept in a list
 * under the stack tag, and using the item on a nuke block toggles that position in the list. A
 * remote use first lists the targets and stores a pending-confirm flag with the level time. A
 * repeat within the timeout calls executeAllDetonations, which explodes each nuke still present in
 * the current dimension and prunes the entries it handled. Tag keys are removed once they are
 * empty, and an empty tag is nulled on the stack.
 */
package com.Galdato.tutorial.item;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.block.entity.NukeBlockEntity;
import com.Galdato.tutorial.init.ModBlocks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class RemoteDetonatorItem extends Item {

    /**
     * Confirm window in ticks, compared inclusively: after a prompt at time 1000, a use at 1060
     * detonates, while a use at 1061 clears the old state and prompts again.
     */
    private static final int CONFIRM_TIMEOUT_TICKS = 60;
    private static final String KEY_TARGETS = "Targets";
    private static final String KEY_PENDING_CONFIRM = "PendingConfirm";
    private static final String KEY_CONFIRM_TIME = "ConfirmTime";

    private static final boolean CHECK_CROUCH = false; 

    public RemoteDetonatorItem(Properties pProperties) {
        super(pProperties);
    }

    // ==========================================
    // 1. 右键空气 (潜行 -> 触发)
    // ==========================================
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // When player.m_6047_() is false the method returns before touching the tag, and
        // handleRemoteUse below runs only where level.m_5776_() is false, so the confirm state
        // changes on one side only.
        if (!player.m_6047_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (!level.m_5776_()) {
            handleRemoteUse(stack, level, player);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    // ==========================================
    // 2. 右键方块 (绑定 或 潜行触发)
    // ==========================================
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();

        if (!level.m_5776_() && player != null) {
            BlockState state = level.m_8055_(pos);

            // A nuke block under the cursor always goes to binding, even when m_6047_ holds, so a
            // remote use from a block click needs to target some other block.
            if (state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                handleBinding(stack, level, player, pos);
            } else if (player.m_6047_()) {
                handleRemoteUse(stack, level, player);
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("item.aabc_mod.remote_item.tooltip"));
        
        CompoundTag tag = stack.m_41783_();
        // 9 is the NBT list type id and 10 the compound type id, so a Targets key of any other
        // type shows as unbound.
        if (tag != null && tag.m_128425_(KEY_TARGETS, 9)) {
            ListTag targets = tag.m_128437_(KEY_TARGETS, 10);
            int count = targets.size();
            if (count > 0) {
                tooltipComponents.add(Component.m_237110_("message.aabc_mod.remote.bind_count", count));
            } else {
                tooltipComponents.add(Component.m_237115_("message.aabc_mod.remote.no_bind"));
            }
        } else {
            tooltipComponents.add(Component.m_237115_("message.aabc_mod.remote.no_bind"));
        }

        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    // --- 绑定逻辑 ---
    private void handleBinding(ItemStack stack, Level level, Player player, BlockPos pos) {
        CompoundTag tag = stack.m_41784_();
        ListTag targets = tag.m_128437_(KEY_TARGETS, 10);
        // The stored dimension id is compared along with all three coordinates, so the same x/y/z
        // in another dimension is a separate binding.
        String currentDim = level.m_46472_().m_135782_().toString();
        
        CompoundTag newTarget = new CompoundTag();
        newTarget.m_128359_("dimension", currentDim);
        newTarget.m_128405_("x", pos.m_123341_());
        newTarget.m_128405_("y", pos.m_123342_());
        newTarget.m_128405_("z", pos.m_123343_());

        int existingIndex = -1;
        for (int i = 0; i < targets.size(); i++) {
            CompoundTag t = targets.m_128728_(i);
            if (t.m_128461_("dimension").equals(currentDim)) {
                if (t.m_128451_("x") == pos.m_123341_() && 
                    t.m_128451_("y") == pos.m_123342_() && 
                    t.m_128451_("z") == pos.m_123343_()) {
                    existingIndex = i;
                    break;
                }
            }
        }

        // Binding toggles: using the item twice on the block at (10,64,10) adds that entry and
        // then removes it, leaving the list as it was.
        if (existingIndex >= 0) {
            targets.remove(existingIndex);
            player.m_5661_(Component.m_237110_("message.aabc_mod.nuke.unbind", pos.m_123344_()), true);
        } else {
            targets.add(newTarget);
            player.m_5661_(Component.m_237110_("message.aabc_mod.nuke.bind", pos.m_123344_()), true);
        }

        // The list is written back under Targets. An empty list is then stripped, and if nothing
        // else is left the tag is set to null, so an unbound detonator carries no empty tag.
        tag.m_128365_(KEY_TARGETS, targets);
        if (targets.isEmpty()) {
            tag.m_128473_(KEY_TARGETS);
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
        }
    }

    // --- 触发逻辑 ---
    private void handleRemoteUse(ItemStack stack, Level level, Player player) {
        CompoundTag tag = stack.m_41784_();
        ListTag targets = tag.m_128437_(KEY_TARGETS, 10);

        // An empty detonator never sets the pending flag, so it can never reach detonation.
        if (targets.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.aabc_mod.remote.no_bind"), true);
            return;
        }

        // An expired confirmation is not an error: it is cleared and falls through to a fresh
        // prompt, which opens a new window.
        if (tag.m_128441_(KEY_PENDING_CONFIRM)) {
            long confirmTime = tag.m_128454_(KEY_CONFIRM_TIME);
            long currentTime = level.m_46467_();
            
            if (currentTime - confirmTime <= CONFIRM_TIMEOUT_TICKS) {
                executeAllDetonations(stack, level, player);
                return;
            } else {
                clearConfirmState(tag);
            }
        }

        // First use of the two-use sequence: list the targets, then store the flag and current
        // time that the next call compares against CONFIRM_TIMEOUT_TICKS.
        sendTargetListToPlayer(player, targets);
        tag.m_128379_(KEY_PENDING_CONFIRM, true);
        tag.m_128356_(KEY_CONFIRM_TIME, level.m_46467_());
        player.m_5661_(Component.m_237115_("message.aabc_mod.remote.confirm_prompt"), true);
    }

    private void sendTargetListToPlayer(Player player, ListTag targets) {
        player.m_5661_(Component.m_237115_("message.aabc_mod.remote.list_header"), false);
        for (int i = 0; i < targets.size(); i++) {
            CompoundTag t = targets.m_128728_(i);
            BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            String dim = t.m_128461_("dimension");
            // Keeps the part after the last colon, so "minecraft:overworld" becomes "overworld".
            // With no colon, lastIndexOf gives -1, the substring starts at 0, and the whole id is
            // kept.
            String shortDim = dim.substring(dim.lastIndexOf(':') + 1);
            player.m_5661_(Component.m_237110_("message.aabc_mod.remote.list_entry", pos.m_123344_(), shortDim), false);
        }
    }

    private void executeAllDetonations(ItemStack stack, Level level, Player player) {
        CompoundTag tag = stack.m_41783_();
        // Without a tag there is nothing to detonate and no confirm state to clear.
        if (tag == null) return;
        
        ListTag targets = tag.m_128437_(KEY_TARGETS, 10);
        if (targets.isEmpty()) {
            player.m_5661_(Component.m_237113_("§c[遥控器] 没有绑定的核弹"), true);
            clearConfirmState(tag);
            return;
        }

        String currentDim = level.m_46472_().m_135782_().toString();
        int successCount = 0;
        Set<BlockPos> toRemove = new HashSet<>();

        for (int i = 0; i < targets.size(); i++) {
            CompoundTag t = targets.m_128728_(i);
            String dim = t.m_128461_("dimension");
            BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));

            // Entries from other dimensions never enter toRemove, so they survive for a later use
            // made in their own dimension.
            if (!dim.equals(currentDim)) {
                player.m_5661_(Component.m_237113_("§e[遥控器] 跳过其他维度的核弹: " + pos.m_123344_()), false);
                continue;
            }

            BlockState state = level.m_8055_(pos);
            
            if (state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                // The cast expects a NukeBlockEntity at a nuke block. If the block entity is null,
                // NukeBlock.DEFAULT_RADIUS and non-bedrock mode are used instead.
                NukeBlockEntity be = (NukeBlockEntity) level.m_7702_(pos);
                int radius = (be != null) ? be.getExplosionRadius() : NukeBlock.DEFAULT_RADIUS;
                boolean bedrockMode = (be != null) ? be.isDestroyBedrock() : false;

                NukeBlock.executeNukeExplosion(level, pos, radius, bedrockMode);
                toRemove.add(pos);
                successCount++;
            } else {
                player.m_5661_(Component.m_237113_("§c[遥控器] 绑定的核弹已不存在: " + pos.m_123344_()), false);
                // Bindings whose block is gone are queued for removal too, so stale entries are
                // pruned after one attempt.
                toRemove.add(pos);
            }
        }

        // 清理列表
        ListTag newTargets = new ListTag();
        // The list is rebuilt after the detonation loop rather than trimmed inside it, so indices
        // stay valid during iteration and the surviving entries keep their order.
        for (int i = 0; i < targets.size(); i++) {
            CompoundTag t = targets.m_128728_(i);
            BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            // toRemove holds positions of this dimension only, so other dimensions' entries stay.
            if (!t.m_128461_("dimension").equals(currentDim) || !toRemove.contains(pos)) {
                newTargets.add(t);
            }
        }
        tag.m_128365_(KEY_TARGETS, newTargets);
        if (newTargets.isEmpty()) tag.m_128473_(KEY_TARGETS);

        // Confirm state is cleared after every detonation attempt, so the next use starts again
        // with a listing and a new prompt.
        clearConfirmState(tag);

        if (successCount > 0) {
            player.m_5661_(Component.m_237110_("message.aabc_mod.remote.detonate_success", successCount), true);
        } else {
            player.m_5661_(Component.m_237115_("message.aabc_mod.remote.detonate_none"), true);
        }
        
        // As in handleBinding, once Targets and the confirm keys are gone and nothing else
        // remains, the stack tag is set to null.
        if (tag.m_128456_()) stack.m_41751_(null);
    }

    /**
     * Drops every binding but leaves any pending-confirm keys in place, so a stack that still
     * holds them keeps its tag.
     */
    public static void clearNukeList(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128473_(KEY_TARGETS);
        if (tag.m_128456_()) stack.m_41751_(null);
    }

    /**
     * Both keys are removed together, so the flag never outlives its timestamp.
     */
    private void clearConfirmState(CompoundTag tag) {
        tag.m_128473_(KEY_PENDING_CONFIRM);
        tag.m_128473_(KEY_CONFIRM_TIME);
    }
}
