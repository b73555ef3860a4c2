// Stand-in for Forge's SimpleChannel: a message to the server goes through a buffer to its handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final List<Message<?>> messages = new ArrayList<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public List<Class<?>> messageTypes() { return messages.stream().<Class<?>>map(Message::type).toList(); }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> out = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(out.index());
        out.encoder().accept(message, buf);

        // Handled at once on the caller's thread; Forge sends it over the connection to a network
        // thread.
        int index = buf.readByte();
        receive(messages.stream().filter(m -> m.index() == index).findFirst().orElseThrow(), buf);
    }

    private <M> void receive(Message<M> message, FriendlyByteBuf buf) {
        M decoded = message.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(
                ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0));
        message.handler().accept(decoded, () -> context);
    }
}
