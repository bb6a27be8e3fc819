// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AnimationState: only the members this mod calls or overrides.
package net.minecraft.world.entity;

// Started or stopped only: it keeps no time, as no animation moves a bone here (see HierarchicalModel).
public class AnimationState {
	private boolean started;

	public void m_246184_(boolean condition, int tickCount) { started = condition; }
	public boolean m_216984_() { return started; }
}
