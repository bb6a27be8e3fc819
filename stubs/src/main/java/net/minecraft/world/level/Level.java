// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: only the members this mod calls or overrides.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

// A flat world: stone from the bottom of the build height up to SURFACE, air above; changed blocks are kept on top.
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	public static final int SURFACE = 64, MIN_Y = -64, MAX_Y = 320;
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final GameRules gameRules = new GameRules();
	private final DamageSources damageSources = new DamageSources();
	protected long gameTime;
	private final Map<Long, BlockState> blocks = new HashMap<>();
	// stand-in: every sound played in this level, in order
	public final List<Sound> sounds = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
	}

	public boolean m_5776_() { return f_46443_; }
	public ResourceKey<Level> m_46472_() { return dimension; }
	public GameRules m_46469_() { return gameRules; }
	public long m_46467_() { return gameTime; }
	public MinecraftServer m_7654_() { return null; }
	public DamageSources damageSources() { return damageSources; }

	// Blocks

	private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }

	/**
	 * Positions never set read as stone from MIN_Y up to SURFACE and as air everywhere else,
	 * including below MIN_Y, whereas vanilla reads the loaded chunk and gives void air outside the
	 * build height.
	 */
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
		if (state != null) return state;
		int y = pos.m_123342_();
		return (y >= MIN_Y && y < SURFACE ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
	}

	public boolean isEmptyBlock(BlockPos pos) { return m_8055_(pos).m_60795_(); }

	/**
	 * The flags are ignored: no neighbour updates, block entity changes or client sync happen,
	 * unlike vanilla's setBlock, which acts on them.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y || m_8055_(pos).equals(state)) return false;
		blocks.put(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
		return true;
	}

	/**
	 * Always writes air and ignores isMoving, whereas vanilla sets the fluid's legacy block, so a
	 * waterlogged block leaves its fluid behind, and adds the moving flag to the update flags.
	 */
	public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

	// The first air block above the column's highest non-air block.
	public int m_6924_(Heightmap.Types type, int x, int z) {
		// The heightmap type is ignored: unlike vanilla, which reads the chunk heightmap of that
		// type, the column is scanned downwards from SURFACE or from above the highest changed
		// non-air block.
		int y = SURFACE;
		for (Map.Entry<Long, BlockState> e : blocks.entrySet()) {
			long k = e.getKey();
			if ((int) (k >> 38) == x && (int) (k << 26 >> 38) == z && !e.getValue().m_60795_()) y = Math.max(y, (int) (k << 52 >> 52) + 1);
		}
		while (y > MIN_Y && isEmptyBlock(new BlockPos(x, y - 1, z))) y--;
		return y;
	}

	// Loaded inside the build height and the world border.
	public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y && Math.abs((long) pos.m_123341_()) < 30000000 && Math.abs((long) pos.m_123343_()) < 30000000; }

	// Sounds and events: the server records the sounds it sends to players

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { if (!f_46443_) sounds.add(new Sound(sound, x, y, z, volume, pitch)); }
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch); }
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
	public void m_7605_(Entity entity, byte event) {}

	// Entities

	public abstract Entity m_6815_(int id);
	protected abstract EntitySectionStorage<Entity> entitySections();

	/**
	 * Passengers are not ticked here, unlike vanilla's server level, which ticks each passenger
	 * after the entity itself.
	 */
	protected void tickNonPassenger(Entity entity) {
		entity.setOldPosAndRot();
		++entity.f_19797_;
		entity.m_8119_();
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
		List<Entity> found = new ArrayList<>();
		for (EntitySection<Entity> section : entitySections().f_156852_.values())
			for (Entity entity : section.f_156827_)
				if (entity != except && intersects(entity.m_20191_(), box) && predicate.test(entity)) found.add(entity);
		return found;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (EntitySection<Entity> section : entitySections().f_156852_.values())
			for (T entity : section.f_156827_.find(type))
				if (intersects(entity.m_20191_(), box) && predicate.test(entity)) found.add(entity);
		return found;
	}

	private static boolean intersects(AABB a, AABB b) { return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_ && a.f_82289_ < b.f_82292_ && a.f_82292_ > b.f_82289_ && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_; }

	public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
	}
}
