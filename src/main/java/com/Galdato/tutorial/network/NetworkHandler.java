/*
 * Creates the mod's single Forge network channel and registers its three message types.
 * registerMessages must run on both sides before any of these packets is sent, and each type's id
 * comes from its place in the call order.
 */
package com.Galdato.tutorial.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
	/**
	 * Client and server each accept only an exact "1", so changing it on one side makes the other
	 * refuse the channel.
	 */
	private static final String PROTOCOL_VERSION = "1";

	public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
			ResourceLocation.fromNamespaceAndPath("aabc_mod", "main"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	public static void registerMessages() {
		// The types get ids 0, 1 and 2 in this order, and reordering the calls changes the ids on
		// the wire.
		int id = 0;
		INSTANCE.registerMessage(
				id++,
				ClearNukesPacket.class,
				ClearNukesPacket::encode,
				ClearNukesPacket::decode,
				ClearNukesPacket::handle
		);
		INSTANCE.registerMessage(
				id++,
				ConvenientWorkbenchPacket.class,
				ConvenientWorkbenchPacket::encode,
				ConvenientWorkbenchPacket::decode,
				ConvenientWorkbenchPacket::handle
		);
		INSTANCE.registerMessage(
				id++,
				UpdateNukeSettingsPacket.class,
				UpdateNukeSettingsPacket::encode,
				UpdateNukeSettingsPacket::decode,
				UpdateNukeSettingsPacket::handle
		);
	}
}
