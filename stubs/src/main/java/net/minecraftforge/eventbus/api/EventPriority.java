// Stand-in for Forge 47's net.minecraftforge.eventbus.api.EventPriority: only the members this mod calls.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
