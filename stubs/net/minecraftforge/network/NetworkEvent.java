// Stand-in for Forge's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** Runs the work on the server's next tick. */
        public void enqueueWork(Runnable work) { sender.m_9236_().m_7654_().execute(work); }

        public ServerPlayer getSender() { return sender; }

        public void setPacketHandled(boolean handled) {
        }
    }
}
