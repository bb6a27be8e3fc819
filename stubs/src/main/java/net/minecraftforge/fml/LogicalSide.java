// Stand-in for Forge 47's net.minecraftforge.fml.LogicalSide: only the members this mod calls.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
