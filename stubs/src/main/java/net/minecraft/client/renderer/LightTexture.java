// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.LightTexture: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

public class LightTexture {
	public static final int f_173040_ = 15728880;

	public void m_109896_() {}
	public void m_109891_() {}
}
