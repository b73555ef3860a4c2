/*
 * Registers the "nuke_settings" menu type. Its factory reads a block position from the extra data
 * buffer, looks up the block entity at that position in the player's level and builds a
 * NukeSettingsMenu around it. register attaches MENUS to the given event bus so the entry is
 * created.
 */
package com.Galdato.tutorial.init;

import com.Galdato.tutorial.block.entity.NukeBlockEntity;
import com.Galdato.tutorial.block.screen.NukeSettingsMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "aabc_mod");

    public static final RegistryObject<MenuType<NukeSettingsMenu>> NUKE_SETTINGS_MENU =
            MENUS.register("nuke_settings", () -> IForgeMenuType.create((windowId, inv, data) -> {
                BlockPos pos = data.m_130135_();
                // The cast expects a NukeBlockEntity at pos. Another block entity type throws
                // ClassCastException, while an empty position gives null and a menu without data
                // slots.
                NukeBlockEntity be = (NukeBlockEntity) inv.f_35978_.m_9236_().m_7702_(pos);
                return new NukeSettingsMenu(windowId, inv, be);
            }));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
