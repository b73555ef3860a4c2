/*
 * A single smoke test run after mod loading. It looks up the block, each item, the block entity
 * type and the menu type by registry name, and checks that the menu type has a screen registered.
 * It also checks that both key mappings reached the launcher and that the network channel holds
 * the three message classes in a fixed order.
 */
package com.Galdato.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.key.ModKeyMappings;
import com.Galdato.tutorial.network.ClearNukesPacket;
import com.Galdato.tutorial.network.ConvenientWorkbenchPacket;
import com.Galdato.tutorial.network.NetworkHandler;
import com.Galdato.tutorial.network.UpdateNukeSettingsPacket;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ModLoadTest extends GameTest {

    @Test
    void theHostHoldsWhatTheModRegisters() {
        assertTrue(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aabc_mod:nuke_block")) instanceof NukeBlock);
        for (String item : List.of("tnt_item", "remote_item", "meterial/cardboard", "invincible_alloy_pickaxe", "nuke_block")) {
            // The item id is passed as the failure message, so a missing entry names itself.
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("aabc_mod", item)), item);
        }
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("aabc_mod:nuke_block_entity")));
        assertTrue(MenuScreens.SCREENS.containsKey(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("aabc_mod:nuke_settings"))));
        assertTrue(Launcher.keyMappings.containsAll(List.of(ModKeyMappings.CLEAR_NUKES_KEY, ModKeyMappings.CONVENIENT_WORKBENCH_KEY)));
        // The comparison is by list, so the same three packets registered in another order also
        // fail; the order decides each message's index on the channel.
        assertEquals(List.of(ClearNukesPacket.class, ConvenientWorkbenchPacket.class, UpdateNukeSettingsPacket.class),
                NetworkHandler.INSTANCE.messageTypes());
    }
}
