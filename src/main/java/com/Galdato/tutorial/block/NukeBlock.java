/*
 * Block with an attached NukeBlockEntity holding an explosion radius and a bedrock flag. A
 * neighbour change that passes the level check flips ACTIVATED and calls startNukeCountdown. That
 * call messages nearby players, reads the settings, removes the block and schedules
 * executeNukeExplosion. The explosion clears a solid sphere at once. About 50 ms later it either
 * carves a randomized shell, for a radius above 40, or scatters surface craters, then damages
 * living entities out to 1.5 times the radius. Using the block with anything but the remote or
 * ignition item opens its settings menu.
 */
package com.Galdato.tutorial.block;

import com.Galdato.tutorial.block.entity.NukeBlockEntity;
import com.Galdato.tutorial.init.ModBlocks;
import com.Galdato.tutorial.item.ModItems;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class NukeBlock extends BaseEntityBlock {

    // 激活状态属性
    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

    // ==================== 常量配置 ====================
    public static final int DEFAULT_RADIUS = 40;
    /**
     * Radius threshold: above this, executeNukeExplosion uses sphericalShellBreak instead of
     * crater explosions.
     */
    private static final int MAX_CRATER_RADIUS = 40;
    /**
     * Package-visible so ModEvents uses the same 10 second delay.
     */
    static final int COUNTDOWN_SECONDS = 10;
    /**
     * Compared against a squared distance, so it is squared at use: 128 blocks gives 16384.
     */
    private static final double MESSAGE_RANGE = 128.0;
    /**
     * Upper bound on the number of crater explosions one call may spawn.
     */
    private static final int MAX_CRATER_COUNT = 1000;

    // 伤害常量
    private static final float DAMAGE_CLOSE_MAGIC = 200.0F;    // 魔法伤害-近程
    private static final float DAMAGE_CLOSE_FIRE = 100.0F;     // 火焰伤害-近程
    private static final float DAMAGE_CLOSE_VOID = 500.0F;     // 虚空伤害-近程
    private static final float DAMAGE_CLOSE_GENERIC = 500.0F;  // 无差别/穿透伤害-近程
    private static final float DAMAGE_FAR_MAGIC = 100.0F;      // 魔法伤害-远程
    private static final float DAMAGE_FAR_FIRE = 50.0F;        // 火焰伤害-远程
    private static final float DAMAGE_FAR_VOID = 200.0F;
    private static final float DAMAGE_FAR_GENERIC = 200.0F;
    // ================================================

    public NukeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A freshly placed nuke starts with ACTIVATED false, so the first qualifying neighbour
        // change can arm it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVATED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The property must be registered here or the state above could not carry ACTIVATED.
        builder.m_61104_(ACTIVATED);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                        BlockPos neighborPos, boolean movedByPiston) {
        super.m_6861_(state, level, pos, neighborBlock, neighborPos, movedByPiston);

        if (level.f_46443_) return;
        // Once ACTIVATED is true, later neighbour updates return early, so one nuke starts only
        // one countdown.
        if (state.m_61143_(ACTIVATED)) return;

        if (level.m_276867_(pos)) {
            level.m_7731_(pos, state.m_61124_(ACTIVATED, true), 3);
            startNukeCountdown(level, pos);
        }
    }

    public static void startNukeCountdown(Level level, BlockPos pos) {
        MinecraftServer server = level.m_7654_();
        // Without a server there is nobody to message and nothing to schedule, so the countdown is
        // dropped.
        if (server == null) return;

        // 通知附近玩家
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Players must share the nuke's dimension and be within 128 blocks, checked as squared
            // distance to the block corner against 128 squared.
            if (player.m_9236_().m_46472_().equals(level.m_46472_()) &&
                    player.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) < MESSAGE_RANGE * MESSAGE_RANGE) {
                player.m_213846_(Component.m_237115_("message.aabc_mod.nuke.activated"));
                player.m_213846_(Component.m_237115_("message.aabc_mod.nuke.countdown"));
            }
        }

        // 获取核弹参数
        int radius = DEFAULT_RADIUS;
        boolean bedrockMode = false;
        // Without a NukeBlockEntity the defaults stand: radius 40, bedrock mode off.
        if (level.m_7702_(pos) instanceof NukeBlockEntity be) {
            radius = be.getExplosionRadius();
            bedrockMode = be.isDestroyBedrock();
        }

        // 移除核弹方块
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Copies into finals because the lambda below can only capture effectively final locals.
        final int finalRadius = radius;
        final boolean finalBedrockMode = bedrockMode;

        // 延迟触发独立核弹爆炸
        ModEvents.SCHEDULER.schedule(() -> {
            server.execute(() -> {
                ServerLevel serverLevel = server.m_129880_(level.m_46472_());
                if (serverLevel == null) return;
                // The level is looked up again on the server thread, and the blast is skipped if
                // that level is gone or its check on pos fails.
                if (!serverLevel.m_46749_(pos)) return;
                // 触发核弹独立爆炸
                executeNukeExplosion(serverLevel, pos, finalRadius, finalBedrockMode);
            });
        }, COUNTDOWN_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * 执行核弹独立爆炸
     */
    public static void executeNukeExplosion(Level world, BlockPos center, int rad, boolean bedrockMode) {
        // The +0.5 puts blast origins at the middle of the block cube rather than its corner.
        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 0.5;
        double cz = center.m_123343_() + 0.5;

        // 同步核弹参数
        if (world.m_8055_(center).m_60713_(ModBlocks.NUKE_BLOCK.get())) {
            if (world.m_7702_(center) instanceof NukeBlockEntity be) {
                rad = be.getExplosionRadius();
                bedrockMode = be.isDestroyBedrock();
            }
            world.m_7731_(center, Blocks.f_50016_.m_49966_(), 3);
        }

        // A radius of zero or below falls back to 40; this also keeps clearSphere and the damage
        // range from going empty or negative.
        if (rad <= 0) rad = DEFAULT_RADIUS;
        final int radius = rad;
        final boolean destroyBedrock = bedrockMode;

        // 生成视觉爆炸和核心破坏
        world.m_255391_(null, cx, cy, cz, 5.0f, false, Level.ExplosionInteraction.BLOCK);
        // The power-5 blast is the visible one; clearSphere then removes everything inside the
        // radius at once.
        clearSphere(world, center, radius, destroyBedrock);

        final MinecraftServer server = world.m_7654_();
        if (server == null) return;

        // 延迟执行碎片效果
        ModEvents.SCHEDULER.schedule(() -> {
            server.execute(() -> {
                // The follow-up effects run only if the level's check on center still passes after
                // the 50 ms delay.
                if (!world.m_46749_(center)) return;

                // For example, radius 40 scatters craters over the sphere surface, while radius 41
                // or more carves the randomized shell instead.
                if (radius > MAX_CRATER_RADIUS) {
                    sphericalShellBreak(world, radius, center, destroyBedrock);
                } else {
                    sphericalCraterExplosions(world, radius, center);
                }

                // A second, zero-power blast with the flag set to true and no block interaction,
                // at the same centre, before damage is applied.
                world.m_255391_(null, cx, cy, cz, 0.0f, true, Level.ExplosionInteraction.NONE);
                damageEntitiesInRange(world, center, radius);
            });
        }, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * 清空球体
     */
    private static void clearSphere(Level world, BlockPos center, int radius, boolean destroyBedrock) {
        // Distances are compared squared to avoid square roots. Y is clamped between the level's
        // lower bound and one below its upper bound, so the loops never leave the buildable
        // height.
        int radiusSq = radius * radius;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = center.m_123341_() - radius;
        int maxX = center.m_123341_() + radius;
        int minY = Math.max(center.m_123342_() - radius, world.m_141937_());
        int maxY = Math.min(center.m_123342_() + radius, world.m_151558_() - 1);
        int minZ = center.m_123343_() - radius;
        int maxZ = center.m_123343_() + radius;

        for (int x = minX; x <= maxX; x++) {
            int dx = x - center.m_123341_();
            int dxSq = dx * dx;
            for (int y = minY; y <= maxY; y++) {
                int dy = y - center.m_123342_();
                int dySq = dy * dy;
                // If dx and dy alone already exceed the radius, no z can qualify, so the whole z
                // row is skipped; with radius 40, dx 30 and dy 30 give 1800 > 1600.
                if (dxSq + dySq > radiusSq) continue;
                for (int z = minZ; z <= maxZ; z++) {
                    int dz = z - center.m_123343_();
                    if (dxSq + dySq + dz * dz <= radiusSq) {
                        pos.m_122178_(x, y, z);
                        BlockState state = world.m_8055_(pos);
                        if (!state.m_60795_() && !state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                            // Air and nuke blocks are kept. A block whose state.m_60800_ value is
                            // -1 or lower also stays unless destroyBedrock is set.
                            if (destroyBedrock || !(state.m_60800_(world, pos) <= -1.0F)) {
                                world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 球面随机坑洞爆炸
     */
    private static void sphericalCraterExplosions(Level world, int radius, BlockPos center) {
        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 0.5;
        double cz = center.m_123343_() + 0.5;

        // Crater count grows with the square of radius/40: radius 40 gives 200, radius 20 gives
        // 50, and radius 10 gives 12.5 truncated to 12.
        int craterCount = (int)(200 * (radius / 40.0) * (radius / 40.0));
        craterCount = Math.min(craterCount, MAX_CRATER_COUNT);
        // Power grows slowly with radius: 12.0 at radius 40 and 10.5 at radius 10.
        float craterPower = 10.0f + radius * 0.05f;
        float offsetFraction = 0.1f;
        RandomSource random = world.f_46441_;

        for (int i = 0; i < craterCount; i++) {
            double theta = 2 * Math.PI * random.m_188500_();
            // Taking phi as acos(2u-1) rather than a uniform angle spreads the directions evenly
            // over the sphere instead of bunching them at the poles.
            double phi = Math.acos(2 * random.m_188500_() - 1);
            double dirX = Math.sin(phi) * Math.cos(theta);
            double dirY = Math.sin(phi) * Math.sin(theta);
            double dirZ = Math.cos(phi);

            // Each crater sits within ten percent of the radius from the centre, so at radius 40
            // it lands between 36 and 44 blocks out.
            double offset = radius * (1.0 + (random.m_188500_() * 2 - 1) * offsetFraction);
            double ex = cx + dirX * offset;
            double ey = cy + dirY * offset;
            double ez = cz + dirZ * offset;

            world.m_255391_(null, ex, ey, ez, craterPower, false,
                    Level.ExplosionInteraction.BLOCK);
        }
    }

    /**
     * 大半径球壳破坏
     */
    private static void sphericalShellBreak(Level world, int radius, BlockPos center, boolean destroyBedrock) {
        // The shell spans 15 percent of the radius on each side: radius 100 gives thickness 15, so
        // blocks between 85 and 115 blocks out are candidates.
        int shellThickness = (int)(radius * 0.15);
        int minR = Math.max(0, radius - shellThickness);
        int maxR = radius + shellThickness;
        int maxRSq = maxR * maxR;
        int minRSq = minR * minR;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        RandomSource random = world.f_46441_;

        for (int x = center.m_123341_() - maxR; x <= center.m_123341_() + maxR; x++) {
            int dx = x - center.m_123341_();
            int dxSq = dx * dx;
            for (int y = Math.max(center.m_123342_() - maxR, world.m_141937_());
                 y <= Math.min(center.m_123342_() + maxR, world.m_151558_() - 1); y++) {
                int dy = y - center.m_123342_();
                int dySq = dy * dy;
                for (int z = center.m_123343_() - maxR; z <= center.m_123343_() + maxR; z++) {
                    int dz = z - center.m_123343_();
                    int distSq = dxSq + dySq + dz * dz;
                    if (distSq <= maxRSq && distSq >= minRSq) {
                        double dist = Math.sqrt(distSq);
                        // The chance of removal falls linearly from 1.0 at the inner edge to 0.7
                        // at the outer edge; at distance 100 in the example above, 1 - 0.3 * 15 /
                        // 30 gives 0.85.
                        double chance = 1.0 - 0.3 * (dist - minR) / (maxR - minR);
                        if (random.m_188500_() >= chance) continue;

                        pos.m_122178_(x, y, z);
                        BlockState state = world.m_8055_(pos);
                        if (!state.m_60795_() && !state.m_60713_(ModBlocks.NUKE_BLOCK.get())) {
                            if (destroyBedrock || !(state.m_60800_(world, pos) <= -1.0F)) {
                                world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 实体伤害逻辑
     */
    private static void damageEntitiesInRange(Level world, BlockPos center, int radius) {
        double innerRadius = radius;
        double outerRadius = radius * 1.5;
        // Base damage is 200 at radius 40 and rises 10 per block of radius: radius 60 gives 400,
        // and any radius of 20 or below gives 0 after the clamp.
        double baseDamage = 200.0 + (radius - 40) * 10.0;
        baseDamage = Math.max(baseDamage, 0.0);

        // The search box is a cube of half-width 1.5 times the radius; entities in its corners
        // beyond that distance are dropped by the falloff check.
        AABB area = new AABB(center).m_82400_(outerRadius);
        List<LivingEntity> entities = world.m_45976_(LivingEntity.class, area);

        // 定义 4 种伤害源
        DamageSource magicSource = world.m_269111_().m_269425_();
        DamageSource fireSource = world.m_269111_().m_269387_();
        DamageSource voidSource = world.m_269111_().m_287287_();
        DamageSource genericSource = world.m_269111_().m_269264_();

        for (LivingEntity target : entities) {
            // Distance is measured to the block's corner coordinates, not to the centred cx, cy,
            // cz used for the blasts.
            double dist = Math.sqrt(target.m_20275_(center.m_123341_(), center.m_123342_(), center.m_123343_()));

            // 计算基础伤害比例
            double falloff;
            if (dist <= innerRadius) {
                falloff = 1.0;
            } else if (dist < outerRadius) {
                // Falloff is full inside the radius and drops linearly to zero at 1.5 times it.
                // With radius 40, an entity 50 blocks away gets 0.5, so 100 base damage, split 40,
                // 10, 25 and 25.
                falloff = 1.0 - (dist - innerRadius) / (outerRadius - innerRadius);
            } else {
                continue; // 超出范围，完全免疫
            }

            // 最终基础伤害
            float finalBaseDamage = (float) (baseDamage * falloff);

            // 对目标同时应用 4 种不同的伤害类型
            // 魔法伤害 40%
            target.m_6469_(magicSource, finalBaseDamage * 0.4f);

            // 火焰伤害 10%
            // The hurt cooldown is reset before each further hit, or the smaller ones would be dropped.
            target.f_19802_ = 0;
            target.m_6469_(fireSource, finalBaseDamage * 0.1f);

            // 虚空伤害 25%
            target.f_19802_ = 0;
            target.m_6469_(voidSource, finalBaseDamage * 0.25f);

            // 无差别/穿透伤害 25%
            target.f_19802_ = 0;
            target.m_6469_(genericSource, finalBaseDamage * 0.25f);
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed nuke gets its own NukeBlockEntity, which is where the radius and bedrock
        // settings read above are stored.
        return new NukeBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders as invisible by default; returning MODEL makes the block's model
        // visible.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);
        // Passing on the remote and ignition items lets their own handling run instead of opening
        // the menu.
        if (heldItem.m_150930_(ModItems.remote_item.get()) || heldItem.m_150930_(Items.f_42409_)) {
            return InteractionResult.PASS;
        }

        if (level.f_46443_) return InteractionResult.SUCCESS;

        if (level.m_7702_(pos) instanceof NukeBlockEntity be) {
            // openScreen needs a ServerPlayer and also sends pos to the client along with the menu
            // built by the block entity; CONSUME is returned even when no block entity is found.
            NetworkHooks.openScreen((ServerPlayer) player, be.getMenuProvider(state, level, pos), pos);
        }
        return InteractionResult.CONSUME;
    }
}
