// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld and the nether, the players, a task queue and the tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer() {
        for (String id : List.of("minecraft:overworld", "minecraft:the_nether")) {
            ResourceKey<Level> key = new ResourceKey<>(new ResourceLocation(id));
            levels.put(key, new ServerLevel(this, key));
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    /** Queues the task for the next tick; safe from any thread. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        // Tasks always wait for a tick here, even ones queued on the server thread, which
        // Minecraft runs at once.
        for (int n = tasks.size(); n > 0; n--) {
            tasks.poll().run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        levels.values().forEach(Level::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
