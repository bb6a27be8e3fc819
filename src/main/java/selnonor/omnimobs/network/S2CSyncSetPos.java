/*
 * Carries an entity id and a target position from server to client. On arrival it moves the
 * client's entity with that id there through EntityUtil.forceSetPos, bypassing the entity's own
 * position setter.
 */
package selnonor.omnimobs.network;

import selnonor.omnimobs.util.EntityUtil;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

// Tells the clients where an entity the server moved now stands.
public record S2CSyncSetPos(int id, double x, double y, double z) {

    public S2CSyncSetPos(FriendlyByteBuf buffer) {
        // Reads in the order encode writes: the int id, then x, y and z as doubles, 28 bytes in
        // all.
        this(buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // Queued onto the main thread like the despawn message. An id the client does not know
        // leaves everything where it was.
        context.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(id);
            if (entity != null) EntityUtil.forceSetPos(entity, new Vec3(x, y, z));
        });
        context.get().setPacketHandled(true);
    }
}
