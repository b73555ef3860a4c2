/*
 * A record message that carries a block position, an explosion radius and a bedrock flag from
 * client to server. On the server it writes both settings into the NukeBlockEntity at that
 * position, but only when the sender stands close enough.
 */
package com.Galdato.tutorial.network;

import com.Galdato.tutorial.block.entity.NukeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public record UpdateNukeSettingsPacket(BlockPos pos, int radius, boolean destroyBedrock) {

	/**
	 * The fields are written as position, int, boolean, and decode must read them back in exactly
	 * that order.
	 */
	public static void encode(UpdateNukeSettingsPacket msg, FriendlyByteBuf buf) {
		buf.m_130064_(msg.pos);
		buf.writeInt(msg.radius);
		buf.writeBoolean(msg.destroyBedrock);
	}

	public static UpdateNukeSettingsPacket decode(FriendlyByteBuf buf) {
		// Java evaluates the arguments left to right, so the reads follow the write order.
		return new UpdateNukeSettingsPacket(buf.m_130135_(), buf.readInt(), buf.readBoolean());
	}

	public static void handle(UpdateNukeSettingsPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender();
			// Without a sending player there is no world to look in, so the update is dropped.
			if (sender == null) {
				return;
			}
			// If the position holds no NukeBlockEntity, nothing changes. The 64.0 below is 8
			// squared, and the +0.5 offsets measure to the block's centre.
			BlockEntity be = sender.m_9236_().m_7702_(msg.pos);
			// Only a player within 8 blocks of the nuke, as for any block's menu, may change it.
			if (be instanceof NukeBlockEntity nuke && sender.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5) <= 64.0) {
				// Both settings are applied together, and only after both checks pass.
				nuke.setExplosionRadius(msg.radius);
				nuke.setDestroyBedrock(msg.destroyBedrock);
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
