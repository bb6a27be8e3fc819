/*
 * Declares the mod's entity types as deferred registry entries, each built by one shared helper
 * from a constructor reference, a mob category and a width and height. Nothing is built at class
 * load: each supplier runs only when the DeferredRegister fires its registration, so each
 * RegistryObject field stays empty until then.
 */
package selnonor.omnimobs.init;

import selnonor.omnimobs.OmniMobs;
import selnonor.omnimobs.entities.Alarm;
import selnonor.omnimobs.entities.CameraShakeEntity;
import selnonor.omnimobs.entities.IronGolem;
import selnonor.omnimobs.entities.Slash;
import selnonor.omnimobs.entities.SpeedTrailEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeam;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaLightning;
import selnonor.omnimobs.entities.selnonor.Selnonor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityInit {
    /**
     * Must stay above the entries below, since static fields initialise in textual order and each
     * register call adds to this register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, OmniMobs.MODID);

    /**
     * Width 1.2 and height 1.8; the Metapotent entry below doubles both to 2.4 and 3.6.
     */
    public static final RegistryObject<EntityType<Selnonor>> SELNONOR = register("selnonor", Selnonor::new, MobCategory.MONSTER, 1.2f, 1.8f);
    // Twice the Selnonor's size, as its renderer draws it at MetapotentSelnonorEntity.scale
    public static final RegistryObject<EntityType<MetapotentSelnonorEntity>> METAPOTENT_SELNONOR_ENTITY = register("metapotent_selnonor", MetapotentSelnonorEntity::new, MobCategory.MONSTER, 2.4f, 3.6f);
    public static final RegistryObject<EntityType<IronGolem>> IRON_GOLEM = register("iron_golem", IronGolem::new, MobCategory.MONSTER, 1.4f, 2.7f);
    public static final RegistryObject<EntityType<Alarm>> ALARM = register("alarm", Alarm::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * The entries from here down use MISC instead of MONSTER.
     */
    public static final RegistryObject<EntityType<Slash>> SLASH = register("slash", Slash::new, MobCategory.MISC, 0.5f, 0.5f);
    public static final RegistryObject<EntityType<MetaBeam>> META_BEAM = register("meta_beam", MetaBeam::new, MobCategory.MISC, 0.5f, 0.5f);
    /**
     * Width and height of zero give this type a hitbox with no size.
     */
    public static final RegistryObject<EntityType<MetaLightning>> META_LIGHTNING_BOLT = register("meta_lightning_bolt", MetaLightning::new, MobCategory.MISC, 0.0f, 0.0f);
    public static final RegistryObject<EntityType<CameraShakeEntity>> CAMERA_SHAKE = register("camera_shake", CameraShakeEntity::new, MobCategory.MISC, 0.1f, 0.1f);
    public static final RegistryObject<EntityType<SpeedTrailEntity>> SPEED_TRAIL = register("speed_trail", SpeedTrailEntity::new, MobCategory.MISC, 0.5f, 0.5f);

    /**
     * The name is used twice, as the registry path and, joined with the mod id, as the string
     * passed to the builder's last call; the DeferredRegister rejects two entries with the same
     * name.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height) {
        // The lambda delays building until registration; for example name "slash" gives the string
        // MODID followed by ":slash", from ResourceLocation.toString.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(new ResourceLocation(OmniMobs.MODID, name).toString()));
    }
}
