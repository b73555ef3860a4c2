/*
 * Using the sword spawns a primed TNT two blocks out along the player's look vector and launches
 * it forward. If the block hit by the ray is a nuke block, it returns early with no TNT and no
 * sound. Only the side where f_46443_ is false spawns the entity.
 */
package com.Galdato.tutorial.item;

import com.Galdato.tutorial.init.ModBlocks;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TntSwordItem extends SwordItem {

    public TntSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // 1. 获取玩家准星的方块
        // (5.0 是距离；false 代表不碰流体)
        HitResult hitResult = player.m_19907_(5.0, 0.0F, false);

        // 2. 判断准星是否指向了一个方块
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            // The cast holds because the hit type was just checked to be BLOCK.
            BlockHitResult blockHit = (BlockHitResult) hitResult;
            BlockState state = level.m_8055_(blockHit.m_82425_());
            
            // 3. 如果准星对准的方块是核弹，直接放弃逻辑
            if (state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                return InteractionResultHolder.m_19098_(itemstack);
            }
        }

        // The sound below plays on both sides, but spawning only happens where f_46443_ is false.
        if (!level.f_46443_) {
            Vec3 look = player.m_20154_();
            
            // Each axis adds twice the look component, so looking exactly along +X puts the TNT 2
            // blocks further in x.
            double spawnX = player.m_20185_() + look.f_82479_ * 2.0;
            double spawnY = player.m_20188_() + look.f_82480_ * 2.0;
            double spawnZ = player.m_20189_() + look.f_82481_ * 2.0;

            PrimedTnt tnt = new PrimedTnt(level, spawnX, spawnY, spawnZ, player);
            tnt.m_32085_(60);
            // look.m_82490_(1.8) scales the look vector, turning (0,0,1) into (0,0,1.8).
            tnt.m_20256_(look.m_82490_(1.8));
            level.m_7967_(tnt);
        }

        player.m_5496_(SoundEvents.f_12512_, 1.0F, 1.0F);

        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Returns the same 50 for every stack.
        return 50;
    }
}
