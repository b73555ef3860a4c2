/*
 * Forge-bus handlers for the nuke block and one pickaxe. A sneaking right-click on a nuke with the
 * ignition item reads its settings and removes it. After the countdown, the shared SCHEDULER posts
 * NukeBlock.executeNukeExplosion back onto the server thread. Explosions from primed TNT queue
 * every nuke in their blast into PENDING_NUKES, and onServerTick drains that list at the end of a
 * tick, bracketing each detonation with ACTIVE_EXPLOSIONS. Left-clicks with the pickaxe schedule a
 * break 50 ms later, and a BreakEvent is posted first so other listeners can veto it.
 */
package com.Galdato.tutorial.block;

import com.Galdato.tutorial.block.entity.NukeBlockEntity;
import com.Galdato.tutorial.init.ModBlocks;
import com.Galdato.tutorial.item.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "aabc_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    // 调度器常量
    static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1);

    // 右键事件（打火石激活核弹）
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level world = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = world.m_8055_(pos);

        // Only a nuke block reacts; the remote item is left to its own handling, and any item
        // other than the ignition item does nothing here.
        if (!state.m_60713_(ModBlocks.NUKE_BLOCK.get())) return;
        ItemStack itemStack = event.getItemStack();
        if (itemStack.m_150930_(ModItems.remote_item.get())) return;
        if (!itemStack.m_150930_(Items.f_42409_)) return;

        // Without sneaking the player only gets the hint message, and the click is not cancelled,
        // so the item's normal use goes ahead.
        if (!player.m_6047_()) {
            player.m_5661_(Component.m_237113_("潜行后用打火石右键激活或用红石信号激活"), true);
            return;
        }

        event.setCanceled(true); // 取消打火石火焰设置

        if (!world.m_5776_()) {
            player.m_213846_(Component.m_237113_("§c⚠ 核弹已启动！"));
            player.m_213846_(Component.m_237113_("§e10秒后将发生爆炸！"));

            // 获取核弹爆炸半径和基岩破坏模式（从BlockEntity读取）
            NukeBlockEntity be = (NukeBlockEntity) world.m_7702_(pos);
            // Settings are read before the block is cleared, because replacing it with air also
            // drops its NukeBlockEntity; without a block entity the radius falls back to 40 and
            // bedrock mode to off.
            int radius = be != null ? be.getExplosionRadius() : NukeBlock.DEFAULT_RADIUS;
            boolean bedrockMode = be != null ? be.isDestroyBedrock() : false;

            // 移除核弹方块
            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

            final MinecraftServer server = world.m_7654_();
            // After COUNTDOWN_SECONDS (10) the scheduler thread posts the detonation to the server
            // thread, which skips it if the server no longer has a level for that dimension key.
            SCHEDULER.schedule(() -> {
                server.execute(() -> {
                    // 检查维度是否存在
                    if (server.m_129880_(event.getLevel().m_46472_()) == null) return;
                    // 触发独立爆炸（传入动态获取的参数）
                    NukeBlock.executeNukeExplosion(world, event.getPos(), radius, bedrockMode);
                });
            }, NukeBlock.COUNTDOWN_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * Positions whose explosion onServerTick is running right now; onExplosionDetonate does not
     * queue a nuke at a position in this set.
     */
    private static final Set<BlockPos> ACTIVE_EXPLOSIONS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // 待处理的核弹爆炸记录
    private record PendingNuke(ResourceKey<Level> dimension, BlockPos pos, int radius, boolean destroyBedrock) {}
    /**
     * Filled from explosion events and emptied once per server tick; copy-on-write keeps the
     * snapshot-and-clear in onServerTick consistent with additions made during iteration.
     */
    private static final List<PendingNuke> PENDING_NUKES = new CopyOnWriteArrayList<>();

    // ========== 爆炸事件监听：收集触发核弹 ==========
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        List<BlockPos> affectedBlocks = event.getAffectedBlocks();
        Level world = event.getLevel();
        Explosion explosion = event.getExplosion();
        Entity sourceEntity = explosion.m_253049_();

        if (world.m_5776_()) return;

        // Only an explosion whose source entity is primed TNT chain-triggers a nuke; any other
        // explosion has the nuke positions removed from its affected list, so the nuke block
        // survives it.
        boolean isTntExplosion = sourceEntity instanceof PrimedTnt;

        Iterator<BlockPos> iterator = affectedBlocks.iterator();
        while (iterator.hasNext()) {
            BlockPos pos = iterator.next();
            BlockState state = world.m_8055_(pos);
            if (state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                if (!isTntExplosion) {
                    iterator.remove(); // 移除普通爆炸的核弹方块
                } else {
                    if (!ACTIVE_EXPLOSIONS.contains(pos)) {
                        // 获取核弹参数并记录待处理爆炸
                        NukeBlockEntity be = (NukeBlockEntity) world.m_7702_(pos);
                        int radius = be != null ? be.getExplosionRadius() : NukeBlock.DEFAULT_RADIUS;
                        boolean bedrock = be != null && be.isDestroyBedrock();
                        // The block entity is read now, while the nuke still stands, since this
                        // explosion is about to remove it and the queued record must carry the
                        // radius and bedrock flag itself.
                        PENDING_NUKES.add(new PendingNuke(world.m_46472_(), pos.m_7949_(), radius, bedrock));
                    }
                }
            }
        }
    }

    // ========== 服务器tick处理：触发独立核弹爆炸 ==========
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick in the END phase, and the empty check keeps the usual tick free of
        // any work.
        if (event.phase != TickEvent.Phase.END) return;
        if (PENDING_NUKES.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Snapshot then clear: nukes queued by explosions that fire during this loop land in the
        // emptied list and are detonated on the next tick, not in this pass.
        List<PendingNuke> toProcess = new ArrayList<>(PENDING_NUKES);
        PENDING_NUKES.clear();

        for (PendingNuke pending : toProcess) {
            ServerLevel level = server.m_129880_(pending.dimension());
            if (level == null) continue;

            BlockPos pos = pending.pos();
            // The position stays in the set only while its explosion runs; the finally block
            // removes it even if the explosion throws, so later nukes at that spot are never
            // blocked for good.
            if (!ACTIVE_EXPLOSIONS.add(pos)) continue; // 防止重复触发

            try {
                // 执行核弹独立爆炸（传入动态参数）
                NukeBlock.executeNukeExplosion(level, pos, pending.radius(), pending.destroyBedrock());
            } finally {
                ACTIVE_EXPLOSIONS.remove(pos);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        Player player = event.getEntity();
        BlockPos pos = event.getPos();
        Level level = event.getLevel();
        BlockState state = level.m_8055_(pos);
        ItemStack heldStack = player.m_21205_();

        // Only the pickaxe from ModItems triggers the delayed break; every other held item leaves
        // the left-click alone.
        if (!heldStack.m_150930_(ModItems.INVINCIBLE_ALLOY_PICKAXE.get())) return;
        final MinecraftServer server = level.m_7654_();
        if (!player.m_7500_()) {
            SCHEDULER.schedule(() -> {
                server.execute(() -> {
                    // After 50 ms the level is looked up again and air is skipped, since the block
                    // may already be gone. If a listener cancels the posted BreakEvent, the break
                    // stops. Otherwise the block is destroyed with the false flag, and a one-item
                    // stack of its block is passed to Block.m_49840_.
                    ServerLevel serverLevel = server.m_129880_(event.getLevel().m_46472_());
                    if (serverLevel == null) return;
                    BlockState currentState = serverLevel.m_8055_(pos);
                    if (currentState.m_60713_(Blocks.f_50016_)) return;
                    BlockEvent.BreakEvent breakEvent = new BlockEvent.BreakEvent(serverLevel, pos, currentState, player);
                    if (MinecraftForge.EVENT_BUS.post(breakEvent)) return;
                    level.m_46953_(pos, false, player);
                    Block.m_49840_(level, pos, new ItemStack(currentState.m_60734_()));
                });
            }, 50, TimeUnit.MILLISECONDS);
        }
    }
}
