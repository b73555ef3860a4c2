// Stand-in for Minecraft 1.20.1's Level: one dimension's blocks, block entities and entities, on the server side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Level {
    private static final int[][] NEIGHBOURS = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};

    /**
     * Fixed at false, so this level always acts as the server side, whereas Minecraft's is true on
     * the client.
     */
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_ = new RandomSource();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    public Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }
    public MinecraftServer m_7654_() { return server; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public DamageSources m_269111_() { return damageSources; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Flag 1 updates the six neighbours. A block entity stays while its block does. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        pos = pos.m_7949_();
        // Setting the state already there still returns true and notifies neighbours here, whereas
        // Minecraft returns false.
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);

        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && !state.m_60713_(old.m_60734_())) {
            blockEntity.setRemoved();
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }

        if ((flags & 1) != 0) {
            for (int[] d : NEIGHBOURS) {
                BlockPos next = pos.offset(d[0], d[1], d[2]);
                BlockState neighbour = m_8055_(next);
                neighbour.m_60734_().m_6861_(neighbour, this, next, state.m_60734_(), pos, false);
            }
        }
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Drops one item of the block itself, whereas Minecraft rolls the block's loot table.
        if (drop) Block.m_49840_(this, pos, new ItemStack(state.m_60734_()));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Empty here, whereas Minecraft's server level sends the change to watching clients.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Powered when a neighbour is a block of redstone. */
    public boolean m_276867_(BlockPos pos) {
        for (int[] d : NEIGHBOURS) {
            if (m_8055_(pos.offset(d[0], d[1], d[2])).m_60713_(Blocks.REDSTONE_BLOCK)) return true;
        }
        return false;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        // Always accepted here, whereas Minecraft refuses an entity whose UUID is already in the
        // level.
        return true;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream()
                .filter(e -> e != except && !e.removed && e.m_20191_().intersects(box) && filter.test(e))
                .toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6249_(null, box, type::isInstance).stream().map(type::cast).toList();
    }

    /**
     * Unless the interaction is NONE, every non-air block within the power of the centre whose destroy
     * time is not negative is listed; Detonate may change the list, then what is listed breaks.
     */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float power, boolean fire,
                               ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source);
        if (interaction != ExplosionInteraction.NONE) {
            // Unlike Minecraft, there are no rays and no blast resistance: this is a plain sphere
            // judged by destroy time, with no drops, no fire and no harm to entities.
            int r = (int) Math.ceil(power);
            BlockPos centre = BlockPos.containing(x, y, z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos pos = centre.offset(dx, dy, dz);
                        double ex = pos.m_123341_() + 0.5 - x, ey = pos.m_123342_() + 0.5 - y, ez = pos.m_123343_() + 0.5 - z;
                        BlockState state = m_8055_(pos);
                        if (ex * ex + ey * ey + ez * ez <= power * power && !state.m_60795_() && state.m_60800_(this, pos) >= 0) {
                            explosion.getToBlow().add(pos);
                        }
                    }
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion));
        for (BlockPos pos : explosion.getToBlow()) {
            m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        return explosion;
    }

    /** Walks the ray in steps of 1/20 block to the first non-air block. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to;
        // Fixed sampling rather than Minecraft's exact voxel walk, so a corner thinner than 1/20
        // block can be skipped, and any non-air block counts as a full cube.
        int steps = Math.max(1, (int) Math.ceil(from.m_82554_(to) * 20));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 at = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(at, pos, false);
        }
        return new BlockHitResult(to, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }

    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.removed) entity.tick();
        }
        entities.removeIf(e -> e.removed);
    }

    public enum ExplosionInteraction { NONE, BLOCK }
}
