/*
 * Drives the nuke's settings screen and its packet. Values set with the slider and the checkbox
 * are stored in the block's data, survive a reload, and override the arguments of a later
 * explosion call. A packet's radius is clamped to 1 to 200, and a packet for a block far from the
 * player changes nothing. An open menu closes once its block is removed.
 */
package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.network.NetworkHandler;
import com.Galdato.tutorial.network.UpdateNukeSettingsPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class NukeSettingsTest extends GameTest {

    @Test
    void theScreenSetsValuesThatSurviveAReloadAndDriveTheExplosion() {
        // Eight bedrock blocks, x 1 to 8, stand beside the nuke at x 0; the final count shows how
        // much the explosion destroyed.
        run("fill 1 64 3 8 64 3 minecraft:bedrock", "setblock 0 64 3 aabc_mod:nuke_block", "look 0.5 64.5 3.5");
        assertTrue(run("use").contains("[screen] Nuke Settings"));
        assertTrue(run("screen").contains("ForgeSlider \"Radius: 40\""));
        // The slider spans x 186 to 298 for 1 to 200: 188 is 5. The checkbox is at 182,117.
        run("click 190 95", "drag 188 95", "click 190 125");
        // The button at 230,155 saves the values and closes the menu.
        assertTrue(run("click 230 155").contains("[menu] closed"));
        assertEquals("aabc_mod:nuke_block[activated=false] {DestroyBedrock=true, ExplosionRadius=5}\n", run("reload", "block 0 64 3"));
        run("use");
        String screen = run("screen");
        assertTrue(screen.contains("Radius: 5") && screen.contains("[x] Destroy bedrock"), screen);

        // Radius 40 and bedrock mode off are passed here, yet 3 of the 8 bedrock blocks left means
        // x 1 to 5 were destroyed, which matches the stored radius 5 with bedrock on.
        NukeBlock.executeNukeExplosion(level("minecraft:overworld"), new BlockPos(0, 64, 3), 40, false);
        run("tick 5");
        assertEquals("3\n", run("count 1 64 3 8 64 3"));
    }

    @Test
    void theRadiusIsClampedTo1To200AndOnlyANearPlayerMaySetIt() {
        run("setblock 0 64 3 aabc_mod:nuke_block", "setblock 0 64 9 aabc_mod:nuke_block");
        // The player is at 0.5 64 0.5, about 8.5 blocks from the nuke at z 9, so this packet is
        // ignored and the default radius 40 stays.
        NetworkHandler.INSTANCE.sendToServer(new UpdateNukeSettingsPacket(new BlockPos(0, 64, 9), 5, false));
        assertTrue(run("tick 1", "block 0 64 9").contains("ExplosionRadius=40"));
        // 500 is cut to the upper bound 200; below, 0 is raised to the lower bound 1.
        NetworkHandler.INSTANCE.sendToServer(new UpdateNukeSettingsPacket(new BlockPos(0, 64, 3), 500, false));
        assertTrue(run("tick 1", "block 0 64 3").contains("ExplosionRadius=200"));
        NetworkHandler.INSTANCE.sendToServer(new UpdateNukeSettingsPacket(new BlockPos(0, 64, 3), 0, false));
        assertTrue(run("tick 1", "block 0 64 3").contains("ExplosionRadius=1"));
    }

    @Test
    void theMenuClosesOnceItsBlockIsGone() {
        run("setblock 0 64 3 aabc_mod:nuke_block", "look 0.5 64.5 3.5", "use");
        // Replacing the block with air closes the menu within the same command and clears the
        // client's screen.
        assertTrue(run("setblock 0 64 3 minecraft:air").contains("[menu] closed"));
        assertNull(Minecraft.screen);
    }
}
