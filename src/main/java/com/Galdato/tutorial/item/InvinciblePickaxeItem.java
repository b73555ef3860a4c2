/*
 * Defines a pickaxe that returns Float.MAX_VALUE as its speed for every state, counts as the
 * correct tool for every state and is never damageable. It allows breaking states whose m_60800_
 * is -1. When the level's m_5776_ is false, hitting a non-player calls m_6074_ on it. Using the
 * item casts a 64-block ray and calls m_6074_ on the nearest living entity in front of any
 * blocking block. getEntityInSight first clips the ray against blocks, then scans entities in a
 * box along the look direction.
 */
package com.Galdato.tutorial.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class InvinciblePickaxeItem extends PickaxeItem {

    private static final double MAX_DISTANCE = 64.0;

    public InvinciblePickaxeItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    // ---------------- 永远最快 ----------------
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return Float.MAX_VALUE;
    }

    @Override
    public boolean m_8096_(BlockState state) {
        return true; // 永远正确工具，掉落
    }

    @Override
    public boolean isDamageable(ItemStack s) {
        return false; // 不会显示耐久，也不会减少
    }

    // 可以破坏不可破坏的方块
    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        if (state.m_60800_(level, pos) == -1f) {
            // 基岩等
            return true;
        }
        return super.m_6777_(state, level, pos, player);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Returns false without touching the target when m_5776_ is true, as well as for any
        // player target.
        if (!attacker.m_9236_().m_5776_() && !(target instanceof Player)) { // 避免玩家之间自残
            target.m_6074_();
            return super.m_7579_(stack, target, attacker);
        }else {
            return false; // 不伤害玩家本身
        }
    }

    // ---------------- 右键秒杀视线内生物 ----------------
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returns early with m_19098_ when m_5776_ is true, so the ray cast and m_6074_ happen
        // only when it is false.
        if (level.m_5776_()) return InteractionResultHolder.m_19098_(stack);

        // 获取视线最近碰撞结果
        EntityHitResult hitResult = getEntityInSight(player, MAX_DISTANCE);
        if (hitResult != null && hitResult.m_82443_() instanceof LivingEntity target) {
            // A target failing m_6084_ gets the same m_19098_ result as a miss, and m_19090_ comes
            // back only after m_6074_ is called.
            if (!target.m_6084_()) return InteractionResultHolder.m_19098_(stack);
            // 无视生物类型和玩家，直接杀死
            target.m_6074_();
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * 获取玩家视线上最近的实体
     */
    private EntityHitResult getEntityInSight(Player player, double maxDistance) {
        Vec3 startVec = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F);
        // The end point is the start plus the look vector scaled by maxDistance, so a look vector
        // (0, 0, 1) with 64 gives an end 64 units along z.
        Vec3 endVec = startVec.m_82520_(lookVec.f_82479_ * maxDistance, lookVec.f_82480_ * maxDistance, lookVec.f_82481_ * maxDistance);

        // 方块碰撞，先算出可视方块距离
        BlockHitResult blockHit = player.m_9236_().m_45547_(
                new ClipContext(startVec, endVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        // A block hit caps the search: a block 10 units away makes blockDistance 10, so only
        // entities nearer than 10 can win, while a miss keeps the full maxDistance.
        double blockDistance = blockHit.m_6662_() == HitResult.Type.MISS ? maxDistance : startVec.m_82554_(blockHit.m_82450_());

        // 查找方块前的实体
        AABB searchBox = player.m_20191_().m_82369_(lookVec.m_82490_(blockDistance)).m_82377_(1.0D, 1.0D, 1.0D);
        EntityHitResult entityHit = null;
        double closestDistance = blockDistance;

        for (Entity entity : player.m_9236_().m_6249_(player, searchBox,
                e -> e instanceof LivingEntity && e != player)) {

            // Each candidate box is inflated by the entity's m_6143_ value before testing.
            AABB entityBox = entity.m_20191_().m_82400_(entity.m_6143_());
            // This check wins over distance ordering, so the first such entity in iteration order
            // is returned at once.
            if (entityBox.m_82390_(startVec)) {
                // 玩家脸贴实体，直接返回
                return new EntityHitResult(entity);
            }

            // 射线交点检测
            var optional = entityBox.m_82371_(startVec, endVec);
            if (optional.isPresent()) {
                double distance = startVec.m_82554_(optional.get());
                // Starting closestDistance at blockDistance rejects entities behind the block. The
                // strict comparison keeps the earlier entity when two are equally far.
                if (distance < closestDistance) {
                    closestDistance = distance;
                    entityHit = new EntityHitResult(entity);
                }
            }
        }

        // Null means nothing living lay on the ray before the block or the limit, and m_7203_ then
        // returns m_19098_.
        return entityHit;
    }
}
