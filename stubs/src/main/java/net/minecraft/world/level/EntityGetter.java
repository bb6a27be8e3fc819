// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.EntityGetter: only the members this mod calls or overrides.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
	List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate);
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate);
	List<? extends Player> m_6907_();
}
