/*
 * Defines an empty client-to-server message. On the server it clears the nuke list of the
 * RemoteDetonatorItem stack taken from the sender and sends back the translated "remote cleared"
 * message.
 */
package com.Galdato.tutorial.network;

import com.Galdato.tutorial.item.RemoteDetonatorItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ClearNukesPacket {

	/**
	 * The message carries no fields, so decode reads nothing and encode writes nothing, and the
	 * two must stay in step if fields are ever added.
	 */
	public static ClearNukesPacket decode(FriendlyByteBuf buf) {
		return new ClearNukesPacket();
	}

	public void encode(FriendlyByteBuf buf) {
	}

	public static void handle(ClearNukesPacket msg, Supplier<NetworkEvent.Context> ctx) {
		// The handler is called off the server's main thread, so the world and player work is
		// queued onto it.
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player != null) {
				ItemStack stack = player.m_21205_();
				// A stack of any other item, including an empty one, is ignored without a reply.
				if (stack.m_41720_() instanceof RemoteDetonatorItem) {
					RemoteDetonatorItem.clearNukeList(stack);
					player.m_5661_(Component.m_237115_("message.aabc_mod.remote.cleared"), true);
				}
			}
		});
		// The packet is marked handled at once, before the queued work has run.
		ctx.get().setPacketHandled(true);
	}
}
