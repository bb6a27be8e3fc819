/*
 * Carries one entity id from server to client as a single int. On arrival it force-removes the
 * client's entity with that id, using the DISCARDED reason.
 */
package selnonor.omnimobs.network;

import selnonor.omnimobs.util.EntityUtil;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

// Tells the clients to force-remove their copy of an entity the server removed.
public record S2CSyncDespawn(int id) {

    public S2CSyncDespawn(FriendlyByteBuf buffer) {
        this(buffer.readInt());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The removal is queued onto the main thread rather than run where the packet arrives. The
        // packet is marked handled at once, before the queued work has run.
        context.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(id);
            // An id the client level does not hold is ignored, so nothing is removed.
            if (entity != null) EntityUtil.forceRemove(entity, Entity.RemovalReason.DISCARDED);
        });
        context.get().setPacketHandled(true);
    }
}
