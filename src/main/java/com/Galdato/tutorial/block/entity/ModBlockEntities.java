/*
 * Registers one block entity type under the "aabc_mod" namespace, built from NukeBlockEntity's
 * constructor and tied to the block in ModBlocks.NUKE_BLOCK. The supplier runs only when the
 * deferred register fires, so ModBlocks.NUKE_BLOCK.get() is resolved at that moment rather than
 * when this class loads.
 */
package com.Galdato.tutorial.block.entity;

import com.Galdato.tutorial.init.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "aabc_mod");

    public static final RegistryObject<BlockEntityType<NukeBlockEntity>> NUKE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("nuke_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(NukeBlockEntity::new, ModBlocks.NUKE_BLOCK.get())
                            .m_58966_(null));
}
