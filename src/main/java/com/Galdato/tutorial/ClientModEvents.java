/*
 * Client-only mod-bus listener that registers two key mappings from ModKeyMappings and binds the
 * nuke settings menu type to NukeSettingsScreen, so that when the client opens that menu it builds
 * the screen from the menu, player inventory and title.
 */
package com.Galdato.tutorial;

import com.Galdato.tutorial.block.screen.NukeSettingsScreen;
import com.Galdato.tutorial.init.ModMenuTypes;
import com.Galdato.tutorial.key.ModKeyMappings;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "aabc_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyMappings.CLEAR_NUKES_KEY);
        event.register(ModKeyMappings.CONVENIENT_WORKBENCH_KEY);
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        // The binding is queued with enqueueWork rather than run in place, so it executes on the
        // main thread after setup instead of on a parallel loading thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenuTypes.NUKE_SETTINGS_MENU.get(),
                    (menu, inventory, title) -> new NukeSettingsScreen(menu, inventory, title)
            );
        });
    }
}
