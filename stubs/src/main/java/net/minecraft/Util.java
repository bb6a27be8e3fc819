// Stand-in for Minecraft 1.20.1's net.minecraft.Util: only the members this mod calls or overrides.
package net.minecraft;

public class Util {
	public static long m_137550_() { return System.nanoTime() / 1000000L; }
}
