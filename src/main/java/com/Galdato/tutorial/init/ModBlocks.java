package com.Galdato.tutorial.init;

import com.Galdato.tutorial.block.NukeBlock;
import com.Galdato.tutorial.item.ModItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The nuke's block item is added to ModItems' register.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "aabc_mod");

    // A non-negative destroy time keeps the nuke in an explosion's affected list, so TNT can chain into it.
    public static final RegistryObject<Block> NUKE_BLOCK = BLOCKS.register("nuke_block",
            () -> new NukeBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));

    public static final RegistryObject<Item> NUKE_BLOCK_ITEM = ModItems.ITEMS.register("nuke_block",
            () -> new BlockItem(NUKE_BLOCK.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
