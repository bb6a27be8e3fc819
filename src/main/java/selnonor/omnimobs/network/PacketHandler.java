/*
 * Sets up the mod's single network channel and its two server-to-client messages. register must
 * run before either message is sent. sendToClient then broadcasts a message to every connected
 * client, which decodes it and runs its handle method.
 */
package selnonor.omnimobs.network;

import selnonor.omnimobs.OmniMobs;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both client and server accept a peer only if it reports exactly PROTOCOL_VERSION, so the two
     * ends must carry the same string.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(OmniMobs.MODID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        int id = 0;
        // Ids follow the order of these lines: 0 for despawn, 1 for set-pos. Both ends must
        // register in the same order, so a new message belongs after these two.
        INSTANCE.registerMessage(id++, S2CSyncDespawn.class, S2CSyncDespawn::encode, S2CSyncDespawn::new, S2CSyncDespawn::handle);
        INSTANCE.registerMessage(id++, S2CSyncSetPos.class, S2CSyncSetPos::encode, S2CSyncSetPos::new, S2CSyncSetPos::handle);
    }

    // To every client
    public static <MSG> void sendToClient(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
