// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: only the members this mod calls or overrides.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

// Stand-in: the damage type is its message id (vanilla holds a DamageType registry entry).
public class DamageSource {
	private final String msgId;
	private final Entity causingEntity;

	public DamageSource(String msgId, Entity causingEntity) { this.msgId = msgId; this.causingEntity = causingEntity; }
	public Entity m_7639_() { return causingEntity; }
	@Override public String toString() { return "DamageSource (" + msgId + ")"; }
}
