// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LightningBolt: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

// Lives two ticks, then flashes one to three more times before it is discarded.
public class LightningBolt extends Entity {
	private final Random random = new Random();
	private int life = 2;
	private int flashes = random.nextInt(3) + 1;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
		f_19811_ = true;
	}

	public void m_20874_(boolean visualOnly) {}

	public void m_8119_() {
		super.m_8119_();
		--life;
		if (life < 0) {
			if (flashes == 0) m_146870_();
			else if (life < -random.nextInt(10)) {
				--flashes;
				life = 1;
			}
		}
	}

	protected void m_8097_() {}
	protected void m_7378_(CompoundTag tag) {}
	protected void m_7380_(CompoundTag tag) { } }
