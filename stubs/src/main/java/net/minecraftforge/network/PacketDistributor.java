// Stand-in for Forge 47's net.minecraftforge.network.PacketDistributor: only the members this mod calls.
package net.minecraftforge.network;

// Only ALL: the stand-in has one client, which receives everything sent.
public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
