/*
 * A small mod under the dragionnsstuff id that registers two monster entity types, dragionn and
 * greylight, both built on the husk. This gives ModCompatUtil real entities of that namespace to
 * find in tests. The constructor attaches the type register and an attribute listener to the mod's
 * event bus.
 */
package dragionnsstuff;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// The mod ModCompatUtil knows, with its boss and one of its mobs.
@Mod("dragionnsstuff")
public class DragionnsStuff {
    /**
     * Uses the same namespace as ModCompatUtil.DRAGIONNS_STUFF. The entries only take effect once
     * ENTITY_TYPES is attached to the mod bus in the constructor.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dragionnsstuff");
    /**
     * Both types use Husk's constructor and a 0.6 by 1.95 hitbox. The string given to m_20712_ is
     * the full namespaced id.
     */
    public static final RegistryObject<EntityType<Husk>> DRAGIONN = ENTITY_TYPES.register("dragionn", () -> EntityType.Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("dragionnsstuff:dragionn"));
    /**
     * Same as dragionn under another name, so tests can tell the mod-wide removal from the
     * dragionn-only one.
     */
    public static final RegistryObject<EntityType<Husk>> GREYLIGHT = ENTITY_TYPES.register("greylight", () -> EntityType.Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("dragionnsstuff:greylight"));

    public DragionnsStuff() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(modBus);
        // Both types receive the same attribute set, taken from Mob, when
        // EntityAttributeCreationEvent fires.
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, event -> {
            event.put(DRAGIONN.get(), Mob.m_21552_().m_22265_());
            event.put(GREYLIGHT.get(), Mob.m_21552_().m_22265_());
        });
    }
}
