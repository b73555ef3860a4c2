// Stand-in for Forge's ForgeRegistries: the four registries the mod uses, with the vanilla entries the world needs.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>();
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>();

    static {
        // Only these few vanilla entries exist here, whereas Forge's registries hold every vanilla
        // block and item.
        vanilla("air", Blocks.f_50016_, Items.AIR);
        vanilla("stone", Blocks.STONE, new BlockItem(Blocks.STONE, new Item.Properties()));
        vanilla("bedrock", Blocks.BEDROCK, new BlockItem(Blocks.BEDROCK, new Item.Properties()));
        vanilla("redstone_block", Blocks.REDSTONE_BLOCK, new BlockItem(Blocks.REDSTONE_BLOCK, new Item.Properties()));
        ITEMS.register(new ResourceLocation("flint_and_steel"), Items.f_42409_);
    }

    private static void vanilla(String name, Block block, Item item) {
        BLOCKS.register(new ResourceLocation(name), block);
        ITEMS.register(new ResourceLocation(name), item);
    }
}
