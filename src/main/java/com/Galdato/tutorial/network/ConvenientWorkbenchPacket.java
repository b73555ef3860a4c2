/*
 * Defines an empty client-to-server message that opens a 3x3 crafting menu for the sender. The
 * server checks that the stack taken from the sender is an InvinciblePickaxeItem, builds a menu
 * provider and lets Forge open the matching screen on the client.
 */
package com.Galdato.tutorial.network;

import com.Galdato.tutorial.item.InvinciblePickaxeItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class ConvenientWorkbenchPacket {

	public static ConvenientWorkbenchPacket decode(FriendlyByteBuf buf) {
		return new ConvenientWorkbenchPacket();
	}

	public void encode(FriendlyByteBuf buf) {
	}

	/**
	 * The title is built once and shared by every menu opened here.
	 */
	private static final Component CONTAINER_TITLE = Component.m_237115_("container.crafting");

	public static void handle(ConvenientWorkbenchPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player != null) {
				ItemStack stack = player.m_21205_();
				// Stacks of any other item are silently ignored, so no menu opens.
				if (stack.m_41720_() instanceof InvinciblePickaxeItem) {
					// The factory makes a new CraftingMenu from the container id and inventory the
					// server supplies when the screen opens.
					MenuProvider menuProvider = new SimpleMenuProvider(
							(containerId, inventory, p) -> new CraftingMenu(containerId, inventory, ContainerLevelAccess.f_39287_),
							CONTAINER_TITLE
					);
					// Forge assigns the container id, sets the player's open menu and tells the
					// client to show the screen.
					NetworkHooks.openScreen(player, menuProvider);
				}
			}
		});
		// This is set immediately, not inside the queued task.
		ctx.get().setPacketHandled(true);
	}
}
