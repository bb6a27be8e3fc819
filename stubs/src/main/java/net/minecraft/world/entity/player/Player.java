// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: only the members this mod calls or overrides.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

// The game mode lives here for both sides (vanilla: ServerPlayerGameMode / the client's game mode).
public abstract class Player extends LivingEntity {
	private final String name;
	public GameType gameMode = GameType.SURVIVAL;

	protected Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
	}

	public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
	public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
	public boolean m_7578_() { return false; }
	public boolean m_6469_(DamageSource source, float amount) { return !m_7500_() && !m_5833_() && super.m_6469_(source, amount); }

	// A dead player stays in the level (until respawn, which this stand-in has not).
	protected void m_6153_() { ++f_20919_; }
	public Component m_7755_() { return Component.m_237113_(name); }
	public float getEyeHeight() { return 1.62F; }
	public boolean m_142391_() { return false; }
}
