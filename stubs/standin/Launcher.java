// Stand-in for the Forge loader and the Minecraft client: loads the mod, builds a world with one player, runs commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Launcher {
    private static final StringBuilder OUT = new StringBuilder();
    /** The key mappings the mods registered; null until the mods are loaded, once per JVM. */
    public static List<KeyMapping> keyMappings;

    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player;
    private double mouseX, mouseY;

    public static void print(String line) { OUT.append(line).append('\n'); }

    public Launcher() {
        try {
            if (keyMappings == null) loadMods();
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        ServerLifecycleHooks.currentServer = server;
        Minecraft.screen = null;
        OUT.setLength(0);
        player = new ServerPlayer(server.m_129880_(dimension("minecraft:overworld")));
        player.setPos(0.5, 64, 0.5);
        player.m_9236_().m_7967_(player);
        server.m_6846_().m_11314_().add(player);
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                System.out.print(launcher.run(line));
            } catch (RuntimeException e) {
                System.out.print(take());
                System.out.println("[error] " + e);
            }
            System.out.flush();
        }
        // The mod's scheduler thread would keep the JVM alive.
        System.exit(0);
    }

    /** Finds the mods and their subscribers in the class folders that hold a mods.toml, and loads them as Forge does. */
    private static void loadMods() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Only mods in class folders are found here; Forge also loads mods packed in jars.
            if (!url.getProtocol().equals("file")) continue;
            Path toml = Path.of(url.toURI());
            Path root = toml.getParent().getParent();
            Set<String> modIds = new HashSet<>();
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            while (matcher.find()) modIds.add(matcher.group(1));
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(f -> f.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    if (!modIds.contains(mod.value())) throw new IllegalStateException("Mod " + mod.value() + " is not in " + toml);
                    mods.add(type);
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's dist list and modid are ignored here, whereas Forge skips a
                // subscriber whose dists exclude the running side.
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            for (String modId : modIds) {
                try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                    if (lang == null) continue;
                    JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                            .forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        for (Class<?> mod : mods) mod.getConstructor().newInstance();
        // Only these four registries get a RegisterEvent; Forge posts one for every registry.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        keyMappings = keys.mappings;
    }

    /** Runs one command and returns what was printed since the last one. Every command but tick is followed by one game tick. */
    public String run(String command) {
        String[] a = command.trim().split("\\s+");
        Level level = player.m_9236_();
        switch (a[0]) {
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) throw new IllegalArgumentException("No item " + a[1]);
                player.mainHand = new ItemStack(item);
            }
            case "gamemode" -> player.creative = a[1].equals("creative");
            case "sneak" -> player.sneaking = a[1].equals("on");
            case "setblock" -> level.m_7731_(pos(a, 1), block(a[4]), 3);
            case "fill" -> {
                BlockState state = block(a[7]);
                forBox(a, pos -> level.m_7731_(pos, state, 3));
            }
            case "block" -> {
                BlockPos pos = pos(a, 1);
                BlockEntity blockEntity = level.m_7702_(pos);
                print(level.m_8055_(pos) + (blockEntity == null ? "" : " " + blockEntity.m_5995_()));
            }
            case "count" -> {
                int[] count = {0};
                forBox(a, pos -> count[0] += level.m_8055_(pos).m_60795_() ? 0 : 1);
                print(String.valueOf(count[0]));
            }
            case "tp" -> {
                if (a.length > 4) {
                    level.entities.remove(player);
                    player.level = server.m_129880_(dimension(a[4]));
                    player.level.m_7967_(player);
                }
                player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            }
            case "look" -> {
                Vec3 eye = player.m_20299_(1.0F);
                Vec3 to = new Vec3(Double.parseDouble(a[1]) - eye.f_82479_, Double.parseDouble(a[2]) - eye.f_82480_,
                        Double.parseDouble(a[3]) - eye.f_82481_);
                player.look = to.m_82490_(1.0 / to.m_82554_(Vec3.ZERO));
            }
            case "use" -> use(level);
            case "attack" -> attack(level);
            case "spawn" -> {
                Mob mob = new Mob(level);
                mob.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                level.m_7967_(mob);
                print("spawned " + mob.id);
            }
            case "hit" -> {
                int id = Integer.parseInt(a[1]);
                Entity target = level.entities.stream().filter(e -> e.id == id).findFirst().orElseThrow();
                print("hurtEnemy " + player.mainHand.m_41720_().m_7579_(player.mainHand, (LivingEntity) target, player));
            }
            case "entities" -> level.entities.forEach(e -> print(describe(e)));
            case "tooltip" -> {
                List<Component> lines = new ArrayList<>();
                player.mainHand.m_41720_().m_7373_(player.mainHand, level, lines, TooltipFlag.NORMAL);
                lines.forEach(line -> print(line.getString()));
            }
            case "key" -> {
                boolean shift = a[1].startsWith("shift+");
                int key = Character.toUpperCase(a[1].charAt(a[1].length() - 1));
                for (KeyMapping mapping : keyMappings) {
                    // Only no modifier and shift are matched; Forge mappings may also use control
                    // or alt.
                    if (mapping.key == key && mapping.modifier == (shift ? KeyModifier.SHIFT : KeyModifier.NONE)) mapping.click();
                }
            }
            case "screen" -> {
                AbstractContainerScreen<?> screen = openScreen();
                GuiGraphics graphics = new GuiGraphics();
                screen.m_88315_(graphics, (int) mouseX, (int) mouseY, 0.0F);
                graphics.drawn.forEach(Launcher::print);
            }
            case "click", "drag" -> {
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
                boolean used = a[0].equals("click") ? openScreen().m_6375_(x, y, 0)
                        : openScreen().m_7979_(x, y, 0, x - mouseX, y - mouseY);
                mouseX = x;
                mouseY = y;
                print(a[0] + (used ? " taken" : " ignored"));
            }
            case "reload" -> reload();
            case "tick" -> {
                long start = System.nanoTime();
                int n = Integer.parseInt(a[1]);
                for (int i = 1; i <= n; i++) {
                    tick();
                    long wait = start + i * 50_000_000L - System.nanoTime();
                    if (wait > 0) sleep(wait / 1_000_000);
                }
            }
            default -> throw new IllegalArgumentException("Unknown command " + a[0]);
        }
        if (!a[0].equals("tick")) tick();
        return take();
    }

    private static String take() {
        String printed = OUT.toString();
        OUT.setLength(0);
        return printed;
    }

    /** A right click: the event, the block, the item on the block, then the item alone. */
    private void use(Level level) {
        // Only the main hand is tried; the game tries the off hand as well when the main hand
        // passes.
        ItemStack stack = player.mainHand;
        if (player.m_19907_(5.0, 1.0F, false) instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = hit.m_82425_();
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos))) return;
            InteractionResult result = InteractionResult.PASS;
            if (!(player.m_6047_() && !stack.m_41619_())) {
                BlockState state = level.m_8055_(pos);
                result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
            }
            if (!result.consumesAction()) result = stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
            if (result.consumesAction()) return;
        }
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    /** A left click: the event, then creative breaks at once and survival when the tool is fast enough. */
    private void attack(Level level) {
        if (!(player.m_19907_(5.0, 1.0F, false) instanceof BlockHitResult hit) || hit.m_6662_() != HitResult.Type.BLOCK) return;
        BlockPos pos = hit.m_82425_();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos))) return;
        BlockState state = level.m_8055_(pos);
        Item item = player.mainHand.m_41720_();
        if (!item.m_6777_(state, level, pos, player)) return;
        float destroyTime = state.m_60800_(level, pos);
        // Survival breaks only when one click's progress, the quotient below, reaches 1; the game
        // instead adds such progress each tick the button is held, so slower blocks never break
        // here.
        if (player.m_7500_()) {
            level.m_46953_(pos, false, player);
        } else if (destroyTime >= 0
                && item.m_8102_(player.mainHand, state) / destroyTime / (item.m_8096_(state) ? 30 : 100) >= 1) {
            level.m_46953_(pos, item.m_8096_(state), player);
        }
    }

    /** Saves every block entity and loads it into a new one, as a world reload does. */
    private void reload() {
        for (ServerLevel level : server.getAllLevels()) {
            for (BlockEntity old : List.copyOf(level.blockEntities.values())) {
                CompoundTag tag = old.saveWithoutMetadata();
                old.setRemoved();
                BlockState state = old.m_58900_();
                // State is carried through a save and load in memory only; a real reload reads the
                // world back from disk.
                BlockEntity loaded = ((EntityBlock) state.m_60734_()).m_142194_(old.m_58899_(), state);
                loaded.m_142466_(tag);
                loaded.setLevel(level);
                level.blockEntities.put(old.m_58899_(), loaded);
            }
        }
    }

    private void tick() {
        // Client and server tick one after the other on this thread; in the game each runs on its
        // own thread.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        server.tick();
    }

    private static String describe(Entity e) {
        StringBuilder line = new StringBuilder(String.format("%d %s %.2f %.2f %.2f", e.id, e.getClass().getSimpleName(), e.x, e.y, e.z));
        if (e instanceof LivingEntity living) line.append(" health ").append(living.health).append(living.m_6084_() ? " alive" : " dead");
        if (e instanceof PrimedTnt tnt) line.append(" fuse ").append(tnt.fuse);
        if (e instanceof ItemEntity item) line.append(" item ").append(ForgeRegistries.ITEMS.getKey(item.item.m_41720_()));
        return line.toString();
    }

    private static AbstractContainerScreen<?> openScreen() {
        if (Minecraft.screen == null) throw new IllegalStateException("No screen is open");
        return Minecraft.screen;
    }

    private static ResourceKey<Level> dimension(String id) { return new ResourceKey<>(new ResourceLocation(id)); }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static BlockState block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("No block " + id);
        return block.m_49966_();
    }

    private static void forBox(String[] a, Consumer<BlockPos> action) {
        BlockPos p = pos(a, 1), q = pos(a, 4);
        for (int x = Math.min(p.m_123341_(), q.m_123341_()); x <= Math.max(p.m_123341_(), q.m_123341_()); x++) {
            for (int y = Math.min(p.m_123342_(), q.m_123342_()); y <= Math.max(p.m_123342_(), q.m_123342_()); y++) {
                for (int z = Math.min(p.m_123343_(), q.m_123343_()); z <= Math.max(p.m_123343_(), q.m_123343_()); z++) {
                    action.accept(new BlockPos(x, y, z));
                }
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
