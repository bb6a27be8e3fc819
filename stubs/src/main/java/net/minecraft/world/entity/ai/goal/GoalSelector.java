// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

	public void m_25352_(int priority, Goal goal) { goals.add(Map.entry(priority, goal)); }

	// Stand-in extra: the goals, lowest priority number first (in the order added among equals).
	public List<Goal> byPriority() { return goals.stream().sorted(Map.Entry.comparingByKey()).map(Map.Entry::getValue).toList(); }
}
