// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<FallingBlockEntity> f_20450_ = register("falling_block", EntityType.Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F).m_20702_(10));
	public static final EntityType<Husk> f_20458_ = register("husk", EntityType.Builder.<Husk>m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));
	public static final EntityType<Player> f_20532_ = register("player", EntityType.Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32));
	private final EntityFactory<T> factory;
	private final float width, height;
	private final int clientTrackingRange;
	private String descriptionId;

	public EntityType(EntityFactory<T> factory, float width, float height, int clientTrackingRange) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.clientTrackingRange = clientTrackingRange;
	}

	private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
		EntityType<T> type = builder.m_20712_(id);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
		return type;
	}

	public static Optional<EntityType<?>> m_20632_(String id) {
		ResourceLocation key = ResourceLocation.m_135820_(id);
		return key != null && ForgeRegistries.ENTITY_TYPES.containsKey(key) ? Optional.of(ForgeRegistries.ENTITY_TYPES.getValue(key)) : Optional.empty();
	}

	/**
	 * Always calls the factory, whereas vanilla first returns null when the type's feature flags
	 * are not enabled in the level.
	 */
	public T m_20615_(Level level) { return factory.m_20721_(this, level); }
	public float m_20678_() { return width; }
	public float m_20679_() { return height; }
	public int m_20681_() { return clientTrackingRange; }

	// Kept once the registry knows the type (a key read before registration is the registry's default).
	public String m_20675_() {
		if (descriptionId != null) return descriptionId;
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
		String id = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
		if (ForgeRegistries.ENTITY_TYPES.containsKey(key)) descriptionId = id;
		return id;
	}

	public Component m_20676_() { return Component.m_237115_(m_20675_()); }
	public String toString() { return m_20675_(); }

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 0.6F, height = 1.8F;
		private int clientTrackingRange = 5;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }
		/**
		 * The category is dropped here, unlike vanilla's Builder.of, which keeps it on the built
		 * type.
		 */
		public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

		public EntityType.Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public EntityType.Builder<T> m_20702_(int range) {
			clientTrackingRange = range;
			return this;
		}

		public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, clientTrackingRange); }
	}
}
