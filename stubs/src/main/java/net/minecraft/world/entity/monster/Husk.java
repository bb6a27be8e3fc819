// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Husk: only the members this mod calls or overrides.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Husk extends Monster {
	public Husk(EntityType<? extends Husk> type, Level level) { super(type, level); }
}
