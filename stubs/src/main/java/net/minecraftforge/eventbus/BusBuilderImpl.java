// Stand-in for Forge 47's net.minecraftforge.eventbus.BusBuilderImpl: only the members this mod calls.
package net.minecraftforge.eventbus;

public class BusBuilderImpl {
}
