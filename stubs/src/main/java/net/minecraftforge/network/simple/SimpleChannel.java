// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel: only the members this mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // Every message sent on any channel, as text, in order.
    public static final List<String> SENT_LOG = new ArrayList<>();
    // Encoded messages not yet handled by the client; Minecraft.runTick drains them with deliverPending.
    private static final Queue<Runnable> PENDING = new ArrayDeque<>();

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The index is ignored in this stub, unlike Forge, where it is the discriminator that picks
     * each packet's decoder.
     */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        codecs.put(messageType, new Codec<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        codec.encoder.accept(message, buffer);
        SENT_LOG.add(message.toString());
        PENDING.add(() -> {
            NetworkEvent.Context context = new NetworkEvent.Context();
            codec.handler.accept(codec.decoder.apply(buffer), () -> context);
        });
    }

    public static void deliverPending() {
        for (Runnable delivery; (delivery = PENDING.poll()) != null; ) delivery.run();
    }
}
