// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AnimationState: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import java.util.function.Consumer;

// Times in milliseconds (a tick is 50 ms); stopped while lastTime is Long.MAX_VALUE.
public class AnimationState {
	private long lastTime = Long.MAX_VALUE, accumulatedTime;

	public void m_216977_(int tickCount) { lastTime = tickCount * 1000L / 20L; accumulatedTime = 0L; }
	public void m_216982_(int tickCount) { if (!m_216984_()) m_216977_(tickCount); }
	public void m_246184_(boolean condition, int tickCount) { if (condition) m_216982_(tickCount); else m_216973_(); }
	public void m_216973_() { lastTime = Long.MAX_VALUE; }
	public void m_216979_(Consumer<AnimationState> action) { if (m_216984_()) action.accept(this); }
	public void m_216974_(float ageInTicks, float speed) {
		if (!m_216984_()) return;
		long now = (long) Math.floor(ageInTicks * 1000.0F / 20.0F);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}
	public long m_216981_() { return accumulatedTime; }
	public boolean m_216984_() { return lastTime != Long.MAX_VALUE; }
}
