// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.Villager: only the members this mod calls or overrides.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
	public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
}
