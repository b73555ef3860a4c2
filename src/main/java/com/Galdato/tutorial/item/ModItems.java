/*
 * Declares the item registry under "aabc_mod" with four entries: a TntSwordItem, a
 * RemoteDetonatorItem, a plain Item and an InvinciblePickaxeItem. Each supplier runs only when the
 * deferred register fires. register(IEventBus) attaches ITEMS to the bus so that happens.
 */
package com.Galdato.tutorial.item;

import com.Galdato.tutorial.item.Pickaxe.ModTiers;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static  final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "aabc_mod");


    public static final RegistryObject<Item> tnt_item = ITEMS.register("tnt_item",
            () -> new TntSwordItem(Tiers.DIAMOND,6,-1,new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> remote_item = ITEMS.register("remote_item",
            () -> new RemoteDetonatorItem(new Item.Properties().m_41487_(1)));


    /**
     * Registered under the path "meterial/cardboard", which resource files must match exactly.
     */
    public static final RegistryObject<Item> CARDBOARD = ITEMS.register("meterial/cardboard",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> INVINCIBLE_ALLOY_PICKAXE = ITEMS.register(
            "invincible_alloy_pickaxe",
            ()-> new InvinciblePickaxeItem(ModTiers.INVINCIBLE_ALLOY, Integer.MAX_VALUE,100f ,
                    new Item.Properties().m_41487_(1).m_41486_())
    );



    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);

    }
}
