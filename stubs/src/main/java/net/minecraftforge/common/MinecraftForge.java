// Stand-in for Forge 47's net.minecraftforge.common.MinecraftForge: only the members this mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.BusBuilderImpl;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // Not final: the mod swaps it (Forge's access transformer makes it so for the mod).
    public static IEventBus EVENT_BUS = new EventBus(new BusBuilderImpl());
}
