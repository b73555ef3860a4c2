/*
 * Checks the pickaxe through launcher commands. Right-click kills the nearest living entity along
 * the look ray, unless a block stands in between. Melee hits kill mobs but leave the player at
 * full health. Left-click breaks bedrock in survival and drops it, unless a Forge break event is
 * cancelled. The C key opens a crafting menu only while the pickaxe is held.
 */
package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;

class InvinciblePickaxeTest extends GameTest {

    @Test
    void rightClickKillsTheNearestLivingThingInSight() {
        int near = spawn(5.5, 64, 0.5), far = spawn(10.5, 64, 0.5);
        // From the player at 0.5 64 0.5, an aim at 65.62, the player's eye height, gives a level
        // ray along +x, which reaches the mob at 5.5 before the one at 10.5.
        run("give aabc_mod:invincible_alloy_pickaxe", "look 20.5 65.62 0.5", "use");
        assertTrue(entity(near).contains("dead"));
        assertTrue(entity(far).contains("alive"));
    }

    @Test
    void aWallStopsTheRay() {
        int mob = spawn(5.5, 64, 0.5);
        // The stone at x 3, height 65, sits on the level ray between the eye and the mob at x 5.5.
        run("setblock 3 65 0 minecraft:stone", "give aabc_mod:invincible_alloy_pickaxe", "look 20.5 65.62 0.5", "use");
        assertTrue(entity(mob).contains("alive"));
    }

    @Test
    void hitsKillMobsButSparePlayers() {
        int mob = spawn(2.5, 64, 0.5);
        // The player's id is the first space-separated field of the entities line that names
        // ServerPlayer.
        int self = Integer.parseInt(run("entities").lines().filter(l -> l.contains("ServerPlayer")).findFirst().orElseThrow().split(" ")[0]);
        run("give aabc_mod:invincible_alloy_pickaxe", "hit " + mob, "hit " + self);
        assertTrue(entity(mob).contains("dead"));
        assertTrue(entity(self).contains("health 20.0 alive"));
    }

    @Test
    void leftClickBreaksBedrockInSurvivalWithItsDrop() {
        // The block is checked only after three more ticks, which gives the break and its drop
        // time to appear.
        run("setblock 2 64 0 minecraft:bedrock", "give aabc_mod:invincible_alloy_pickaxe", "look 2.5 64.5 0.5", "attack", "tick 3");
        assertTrue(block(2, 64, 0).m_60795_());
        assertTrue(run("entities").contains("ItemEntity 2.50 64.50 0.50 item minecraft:bedrock"));
    }

    @Test
    void aCancelledBreakKeepsTheBlock() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void protect(BlockEvent.BreakEvent event) {
                // The listener stays on the global Forge bus after this test, so comparing against
                // the captured server limits the cancelling to this test's world.
                if (ServerLifecycleHooks.getCurrentServer() == server) event.setCanceled(true);
            }
        });
        run("setblock 2 64 0 minecraft:bedrock", "give aabc_mod:invincible_alloy_pickaxe", "look 2.5 64.5 0.5", "attack", "tick 3");
        assertTrue(block(2, 64, 0).m_60713_(Blocks.BEDROCK));
        assertFalse(run("entities").contains("ItemEntity"));
    }

    @Test
    void cOpensACraftingTableOnlyWithThePickaxeInHand() {
        // Without the pickaxe in hand, the key press prints nothing at all.
        assertEquals("", run("key c"));
        assertTrue(run("give aabc_mod:invincible_alloy_pickaxe", "key c").contains("[menu] container.crafting (CraftingMenu)"));
    }
}
