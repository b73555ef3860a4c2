/*
 * Integration tests of the nuke. Sneak-using flint and steel, or redstone power beside the nuke,
 * arms it: the block vanishes, nearby players are warned in chat, and the blast follows about ten
 * seconds later. Calls to executeNukeExplosion check which blocks the sphere removes, how bedrock
 * fares at radius 40 against 41, and how damage falls off with distance. Warnings reach only
 * players under 128 blocks away in the same dimension.
 */
package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class NukeTest extends GameTest {

    /** A nuke on a stone floor with bedrock in it, and mobs 30 and 70 blocks away. */
    private int[] nukeOnStone() {
        // The stone floor spans x and z -8 to 8 and y 56 to 63, 17 by 8 by 17 = 2312 blocks, with
        // a single bedrock block at 5 63 0.
        run("fill -8 56 -8 8 63 8 minecraft:stone", "setblock 5 63 0 minecraft:bedrock", "setblock 0 64 0 aabc_mod:nuke_block");
        return new int[] {spawn(30.5, 64, 0.5), spawn(70.5, 64, 0.5)};
    }

    /** Armed, the nuke is gone at once; 10 s later only the bedrock is left and the near mob is dead. */
    private void explodesAfterTenSeconds(String armed, int[] mobs) {
        assertTrue(armed.contains("[chat]"), armed);
        assertEquals("minecraft:air\n", run("block 0 64 0"));
        // At 20 ticks a second, 215 ticks covers the 200-tick delay with 15 ticks to spare.
        run("tick 215");
        // Of the 2312 floor blocks, only the bedrock is left.
        assertEquals("1\n", run("count -8 56 -8 8 63 8"));
        assertEquals("minecraft:bedrock\n", run("block 5 63 0"));
        // With the default radius 40, damage ends at 60 blocks, so the mob at 30 dies and the one
        // at 70 is untouched.
        assertTrue(entity(mobs[0]).contains("dead"));
        assertTrue(entity(mobs[1]).contains("health 20.0 alive"));
    }

    @Test
    void flintAndSteelArmsTheNukeOnlyWhileSneaking() {
        int[] mobs = nukeOnStone();
        run("tp 0.5 64 2.5", "look 0.5 64.5 0.5", "give minecraft:flint_and_steel");
        String hint = run("use");
        // Without sneaking, the use only shows an action-bar hint and arms nothing.
        assertTrue(hint.startsWith("[actionbar]") && !hint.contains("[chat]"), hint);
        assertTrue(block(0, 64, 0).m_60713_(ModBlocks.NUKE_BLOCK.get()));
        explodesAfterTenSeconds(run("sneak on", "use"), mobs);
    }

    @Test
    void redstoneBesideTheNukeArmsIt() {
        int[] mobs = nukeOnStone();
        explodesAfterTenSeconds(run("setblock 1 64 0 minecraft:redstone_block"), mobs);
    }

    @Test
    void theSphereKeepsOtherNukesAndBedrockUnlessInBedrockMode() {
        // The same layout is built twice, 100 blocks apart along z: first with bedrock mode off,
        // then with it on.
        for (int z : new int[] {0, 100}) {
            boolean bedrockMode = z > 0;
            run("fill -9 64 " + z + " 9 64 " + z + " minecraft:stone", "setblock 7 64 " + z + " minecraft:bedrock",
                    "setblock -7 64 " + z + " aabc_mod:nuke_block");
            NukeBlock.executeNukeExplosion(level("minecraft:overworld"), new BlockPos(0, 64, z), 8, bedrockMode);
            // At radius 8, stone 8 blocks out is removed and stone 9 blocks out stays, so the
            // sphere includes its radius.
            assertTrue(block(8, 64, z).m_60795_());
            assertTrue(block(9, 64, z).m_60713_(Blocks.STONE));
            // The other nuke, 7 blocks out, survives in both modes, while the bedrock at 7
            // survives only with bedrock mode off.
            assertTrue(block(-7, 64, z).m_60713_(ModBlocks.NUKE_BLOCK.get()));
            assertEquals(!bedrockMode, block(7, 64, z).m_60713_(Blocks.BEDROCK));
        }
    }

    @Test
    void radiusUpToFortyAddsCratersAboveFortyTheShellBreak() {
        // Bedrock 43 to 47 blocks out: craters never break it, the shell break in bedrock mode mostly does.
        run("fill 43 64 0 46 68 0 minecraft:bedrock", "fill 43 64 200 46 68 200 minecraft:bedrock");
        // Each bedrock slab is 4 by 5 by 1, or 20 blocks; after radius 40 all 20 remain, and after
        // radius 41 fewer than 10 do.
        NukeBlock.executeNukeExplosion(level("minecraft:overworld"), new BlockPos(0, 64, 0), 40, true);
        NukeBlock.executeNukeExplosion(level("minecraft:overworld"), new BlockPos(0, 64, 200), 41, true);
        run("tick 5");
        assertEquals("20\n", run("count 43 64 0 46 68 0"));
        assertTrue(Integer.parseInt(run("count 43 64 200 46 68 200").trim()) < 10);
    }

    @Test
    void damageFallsOffToNothingAtOneAndAHalfRadii() {
        // With radius 40, damage ends at 60 blocks: the mob at 40 dies, the one at 59 drops from
        // 20 to 10 health, and the one at 61 is unhurt.
        int inside = spawn(40, 64, 0), fading = spawn(59, 64, 0), outside = spawn(61, 64, 0);
        NukeBlock.executeNukeExplosion(level("minecraft:overworld"), new BlockPos(0, 64, 0), 40, false);
        run("tick 5");
        assertTrue(entity(inside).contains("health 0.0 dead"));
        assertTrue(entity(fading).contains("health 10.0 alive"));
        assertTrue(entity(outside).contains("health 20.0 alive"));
    }

    @Test
    void onlyPlayersOfTheDimensionWithin128BlocksAreWarned() {
        run("tp 127.5 64 0.5", "setblock 0 64 0 aabc_mod:nuke_block");
        // The player is 127 blocks from the nuke and is warned; the second pair, 128 blocks apart,
        // gets no warning, so 128 is already too far.
        assertTrue(run("setblock -1 64 0 minecraft:redstone_block").contains("[chat]"));
        run("tp 128.5 64 10.5", "setblock 0 64 10 aabc_mod:nuke_block");
        assertFalse(run("setblock -1 64 10 minecraft:redstone_block").contains("[chat]"));

        // The player moves to the nether at the same x and z, so the next nuke is near in
        // coordinates but in another dimension.
        run("tp 0.5 64 20.5 minecraft:the_nether");
        Level overworld = level("minecraft:overworld");
        overworld.m_7731_(new BlockPos(0, 64, 20), ModBlocks.NUKE_BLOCK.get().m_49966_(), 3);
        overworld.m_7731_(new BlockPos(-1, 64, 20), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        // The nuke is already gone, which shows it armed, yet the player in the nether gets no
        // chat.
        assertTrue(block(0, 64, 20).m_60795_());
        assertFalse(run("tick 1").contains("[chat]"));
    }
}
