/*
 * Checks that every registration the mod declares reached the game after the loader runs. This
 * covers its entity types in the Forge registry, its sounds, default attributes, renderers, model
 * layers, the network channel and the config flag. The last step summons a Metapotent Selnonor and
 * posts a teleport event, so that the handler the loader subscribed can cancel it. Everything runs
 * in one test on the ModTestBase world, so the first failing assertion hides the ones after it.
 */
package selnonor.omnimobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.Collectors;

import selnonor.omnimobs.entities.anticheat.HealthManager;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorRenderer;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.models.AlarmModel;
import selnonor.omnimobs.models.IronGolemModel;
import selnonor.omnimobs.models.SelnonorModel;
import selnonor.omnimobs.network.PacketHandler;
import selnonor.omnimobs.network.S2CSyncDespawn;
import selnonor.omnimobs.renderer.AlarmRenderer;
import selnonor.omnimobs.renderer.CameraShakeEntityRenderer;
import selnonor.omnimobs.renderer.IronGolemRenderer;
import selnonor.omnimobs.renderer.SelnonorRenderer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends ModTestBase {

    @Test
    void theLoaderRegistersEverythingTheModDeclares() {
        assertTrue(ModList.get().isLoaded(OmniMobs.MODID));

        // toMap throws IllegalStateException on a repeated id, so two entries sharing an id fail
        // here instead of being counted once.
        Map<String, EntityType<?>> types = EntityInit.ENTITY_TYPES.getEntries().stream()
                .collect(Collectors.toMap(entry -> entry.getId().toString(), entry -> entry.get()));
        assertEquals(9, types.size());
        // Each deferred entry must be the very object the Forge registry holds under its id.
        types.forEach((id, type) -> assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id))));
        // The string lookup yields an Optional; orElseThrow fails if omnimobs:selnonor is not
        // found.
        assertSame(EntityInit.SELNONOR.get(), EntityType.m_20632_("omnimobs:selnonor").orElseThrow());

        // Each theme under the id its stopsound command names
        assertEquals(14, SoundInit.SOUND_EVENTS.getEntries().size());
        for (String theme : new String[] {"selnonor_theme", "metapotent_selnonor_theme", "iron_golem_theme", "alarm_theme"}) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(OmniMobs.MODID, theme)));
        }

        // f_22276_ must default to 750 for the Selnonor and 200 for the Iron Golem; the other two
        // bosses only need a default supplier to exist.
        assertEquals(750.0, DefaultAttributes.m_22297_(EntityInit.SELNONOR.get()).m_22245_(Attributes.f_22276_));
        assertEquals(200.0, DefaultAttributes.m_22297_(EntityInit.IRON_GOLEM.get()).m_22245_(Attributes.f_22276_));
        assertNotNull(DefaultAttributes.m_22297_(EntityInit.METAPOTENT_SELNONOR_ENTITY.get()));
        assertNotNull(DefaultAttributes.m_22297_(EntityInit.ALARM.get()));

        // The dispatcher's renderer map is read directly, keyed by entity type.
        var renderers = minecraft.m_91290_().f_114362_;
        assertInstanceOf(SelnonorRenderer.class, renderers.get(EntityInit.SELNONOR.get()));
        assertInstanceOf(MetapotentSelnonorRenderer.class, renderers.get(EntityInit.METAPOTENT_SELNONOR_ENTITY.get()));
        assertInstanceOf(IronGolemRenderer.class, renderers.get(EntityInit.IRON_GOLEM.get()));
        assertInstanceOf(AlarmRenderer.class, renderers.get(EntityInit.ALARM.get()));
        assertInstanceOf(LightningBoltRenderer.class, renderers.get(EntityInit.META_LIGHTNING_BOLT.get()));
        // The four effect entities all share one renderer class.
        for (EntityType<?> effect : new EntityType<?>[] {EntityInit.SLASH.get(), EntityInit.META_BEAM.get(), EntityInit.CAMERA_SHAKE.get(), EntityInit.SPEED_TRAIL.get()}) {
            assertInstanceOf(CameraShakeEntityRenderer.class, renderers.get(effect));
        }

        assertTrue(EntityModelSet.LAYER_DEFINITIONS.keySet().containsAll(java.util.List.of(SelnonorModel.LAYER_LOCATION, IronGolemModel.LAYER_LOCATION, AlarmModel.LAYER_LOCATION)));
        // Beyond being listed, the Selnonor layer must bake, and m_171324_("cat") on it must
        // return a part.
        assertNotNull(minecraft.m_167973_().m_171103_(SelnonorModel.LAYER_LOCATION).m_171324_("cat"));

        // ModTestBase clears SENT_LOG before each test, so index 0 is this packet, logged as its
        // record-style text.
        PacketHandler.sendToClient(new S2CSyncDespawn(-1));
        assertEquals("S2CSyncDespawn[id=-1]", SimpleChannel.SENT_LOG.get(0));

        assertTrue(Config.coremod);

        // The Metapotent Selnonor's static handler, registered by class, refuses the teleport
        MetapotentSelnonorEntity metapotent = summon(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), 5, 64, 5);
        // Forge's post returns true when a listener canceled the event.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(metapotent, 100, 64, 100)));
        // The refused teleport also leaves the entity alive as HealthManager judges it.
        assertTrue(HealthManager.isAlive(metapotent));
    }
}
