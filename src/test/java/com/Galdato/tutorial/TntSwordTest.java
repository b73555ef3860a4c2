package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Galdato.tutorial.init.ModBlocks;
import com.Galdato.tutorial.network.NetworkHandler;
import com.Galdato.tutorial.network.UpdateNukeSettingsPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class TntSwordTest extends GameTest {

    @Test
    void theSwordLaunchesPrimedTntAlongTheLook() {
        run("give aabc_mod:tnt_item", "look 0.5 65.62 10");
        assertTrue(run("use").contains("[sound] minecraft:entity.tnt.primed"));
        // Spawned 2 blocks ahead at z 2.5, then one tick at 1.8 blocks a tick with gravity.
        assertTrue(run("entities").contains("PrimedTnt 0.50 65.58 4.30 fuse 59"));
    }

    @Test
    void tntReachingANukeDetonatesItWithItsOwnRadius() {
        run("fill -20 63 -20 40 63 20 minecraft:stone", "setblock 4 64 0 aabc_mod:nuke_block", "setblock 8 64 0 aabc_mod:nuke_block");
        NetworkHandler.INSTANCE.sendToServer(new UpdateNukeSettingsPacket(new BlockPos(4, 64, 0), 5, false));
        run("give aabc_mod:tnt_item", "look 2.5 64 0.5", "use");
        for (int ticks = 0; run("entities").contains("PrimedTnt"); ticks++) assertTrue(ticks < 60);
        // In the tick the TNT blew up: the nuke's radius-5 sphere, beyond the TNT's reach, is gone; the other nuke stays.
        assertTrue(block(4, 64, 0).m_60795_());
        assertTrue(block(8, 63, 0).m_60795_());
        assertTrue(block(8, 64, 0).m_60713_(ModBlocks.NUKE_BLOCK.get()));
        assertTrue(block(30, 63, 0).m_60713_(Blocks.STONE));
    }

    @Test
    void otherExplosionsLeaveTheNukeStanding() {
        run("setblock 2 64 0 aabc_mod:nuke_block", "setblock 2 65 0 minecraft:stone");
        level("minecraft:overworld").m_255391_(null, 2.5, 64.5, 0.5, 4.0F, false, Level.ExplosionInteraction.BLOCK);
        assertTrue(block(2, 64, 0).m_60713_(ModBlocks.NUKE_BLOCK.get()));
        assertTrue(block(2, 65, 0).m_60795_());
    }

    @Test
    void aimingAtANukeStopsTheSword() {
        // Sneaking skips the nuke's own screen, so the click reaches the sword.
        run("setblock 0 64 3 aabc_mod:nuke_block", "give aabc_mod:tnt_item", "sneak on", "look 0.5 64.5 3.5");
        assertFalse(run("use", "entities").contains("PrimedTnt"));
    }
}
