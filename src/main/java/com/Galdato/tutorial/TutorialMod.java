/*
 * Mod entry point: the constructor takes the mod event bus and attaches the deferred registers for
 * the mod's blocks, items, block entities and menu types to it, then registers the network
 * messages.
 */
package com.Galdato.tutorial;

import com.Galdato.tutorial.block.entity.ModBlockEntities;
import com.Galdato.tutorial.init.ModBlocks;
import com.Galdato.tutorial.init.ModMenuTypes;
import com.Galdato.tutorial.item.ModItems;
import com.Galdato.tutorial.network.NetworkHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("aabc_mod")
public class TutorialMod {

    public TutorialMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // This call also loads ModBlocks, whose static fields queue the nuke's block item on the
        // items register that is attached on the next line.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        NetworkHandler.registerMessages();
    }
}
