/*
 * Tests the remote item. Using it on a nuke toggles that position in its bound list, and nukes in
 * other dimensions can be bound too. A sneaking use aimed away from any block lists the bindings
 * and asks for a second use. That second use detonates only the nukes of the player's current
 * dimension and drops positions with no nuke. The confirmation lapses after 60 ticks, and shift+C
 * clears a remote held in the main hand.
 */
package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Galdato.tutorial.init.ModBlocks;

import org.junit.jupiter.api.Test;

class RemoteDetonatorTest extends GameTest {

    @Test
    void bindsAndDetonatesTheNukesOfItsDimension() {
        run("setblock 3 64 0 aabc_mod:nuke_block", "setblock -3 64 0 aabc_mod:nuke_block", "give aabc_mod:remote_item");
        assertTrue(run("look 3.5 64.5 0.5", "use").contains("[actionbar] Nuke bound at 3, 64, 0"));
        assertTrue(run("look -2.5 64.5 0.5", "use").contains("Nuke bound at -3, 64, 0"));
        // A second use on the same nuke removes it from the list.
        assertTrue(run("use").contains("Nuke unbound at -3, 64, 0"));
        // The nether's nuke stands at the same position as an overworld one.
        run("use", "tp 0.5 64 0.5 minecraft:the_nether", "setblock 3 64 0 aabc_mod:nuke_block", "look 3.5 64.5 0.5", "use",
                "tp 0.5 64 0.5 minecraft:overworld", "sneak on", "look 0.5 70 10");
        // The earlier use rebinds -3 64 0 and a nether nuke at 3 64 0 is added, so three are
        // bound; the look at 0.5 70 10 aims away from any block.
        assertTrue(run("tooltip").contains("Bound nukes: 3"));
        String prompt = run("use");
        assertTrue(prompt.contains("- 3, 64, 0 (the_nether)") && prompt.contains("Use again"), prompt);
        // The player is in the overworld, so only its two nukes go off; the nether binding stays,
        // hence 1 afterwards.
        assertTrue(run("use").contains("[actionbar] Detonated 2 nukes"));
        assertTrue(block(3, 64, 0).m_60795_() && block(-3, 64, 0).m_60795_());
        assertTrue(run("tooltip").contains("Bound nukes: 1"));
    }

    @Test
    void theConfirmationLapsesAfter60Ticks() {
        run("setblock 0 64 3 aabc_mod:nuke_block", "give aabc_mod:remote_item", "look 0.5 64.5 3.5", "use", "sneak on", "look 0.5 70 10", "use");
        // After 60 ticks the pending confirmation has lapsed, so this use asks again instead of
        // firing, and the nuke stays.
        assertTrue(run("tick 60", "use").contains("Use again"));
        assertTrue(block(0, 64, 3).m_60713_(ModBlocks.NUKE_BLOCK.get()));
    }

    @Test
    void aMissingNukeIsDroppedAndAnEmptyListSaysSo() {
        run("setblock 0 64 3 aabc_mod:nuke_block", "give aabc_mod:remote_item", "look 0.5 64.5 3.5", "use",
                "setblock 0 64 3 minecraft:air", "sneak on", "use");
        String fired = run("use");
        // The binding whose nuke was replaced by air is named and dropped, so the next use finds
        // an empty list.
        assertTrue(fired.contains("0, 64, 3") && fired.contains("No nuke was detonated"), fired);
        assertTrue(run("use").contains("[actionbar] No nukes bound"));
    }

    @Test
    void shiftCClearsTheRemoteInTheMainHand() {
        run("setblock 0 64 3 aabc_mod:nuke_block", "give minecraft:stone");
        // With stone in hand, the key prints nothing.
        assertEquals("", run("key shift+c"));
        run("give aabc_mod:remote_item", "look 0.5 64.5 3.5", "use");
        assertTrue(run("key shift+c").contains("[actionbar] Remote cleared"));
        assertTrue(run("tooltip").contains("No nukes bound"));
    }
}
