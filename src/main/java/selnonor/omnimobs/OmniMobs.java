/*
 * Mod entry point. The constructor registers the entity types, sounds, common config and packets,
 * then adds an attribute listener on the mod bus. On the client only, it also adds renderer and
 * model-layer listeners. The log helpers write to the logger, and the Game variants also echo the
 * text into the local player's chat when one exists.
 */
package selnonor.omnimobs;

import com.mojang.logging.LogUtils;

import selnonor.omnimobs.entities.Alarm;
import selnonor.omnimobs.entities.IronGolem;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorRenderer;
import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.models.AlarmModel;
import selnonor.omnimobs.models.IronGolemModel;
import selnonor.omnimobs.models.SelnonorModel;
import selnonor.omnimobs.network.PacketHandler;
import selnonor.omnimobs.renderer.AlarmRenderer;
import selnonor.omnimobs.renderer.CameraShakeEntityRenderer;
import selnonor.omnimobs.renderer.IronGolemRenderer;
import selnonor.omnimobs.renderer.SelnonorRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(OmniMobs.MODID)
public class OmniMobs {
    public static final String MODID = "omnimobs";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Whether the Java agent is attached and the coremod transformed the game's classes. This mod
     * ships neither, so both stay false and the Metapotent Selnonor runs on the event fallback.
     */
    public static boolean AGENT_ENABLED = false;
    public static boolean CLASSES_TRANSFORMED = false;

    public OmniMobs() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers must be attached to the mod bus here in the constructor, before the
        // registry events fire.
        EntityInit.ENTITY_TYPES.register(modEventBus);
        SoundInit.SOUND_EVENTS.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        PacketHandler.register();

        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, OmniMobs::registerAttributes);
        // The renderer and layer events are client-side, so a dedicated server never adds these
        // listeners.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class, OmniMobs::registerRenderers);
            modEventBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterLayerDefinitions.class, OmniMobs::registerLayerDefinitions);
        }
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(EntityInit.SELNONOR.get(), Selnonor.getSelnonorAttributes().m_22265_());
        // The Metapotent entity reuses the Selnonor's attributes, but its own m_21133_ override
        // still reports infinite max health.
        event.put(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), Selnonor.getSelnonorAttributes().m_22265_());
        event.put(EntityInit.IRON_GOLEM.get(), IronGolem.getIronGolemAttributes().m_22265_());
        event.put(EntityInit.ALARM.get(), Alarm.getAlarmAttributes().m_22265_());
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityInit.SELNONOR.get(), SelnonorRenderer::new);
        event.registerEntityRenderer(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), MetapotentSelnonorRenderer::new);
        event.registerEntityRenderer(EntityInit.IRON_GOLEM.get(), IronGolemRenderer::new);
        event.registerEntityRenderer(EntityInit.ALARM.get(), AlarmRenderer::new);
        // Lightning uses the game's own renderer; the four effect entities below all share
        // CameraShakeEntityRenderer.
        event.registerEntityRenderer(EntityInit.META_LIGHTNING_BOLT.get(), LightningBoltRenderer::new);
        event.registerEntityRenderer(EntityInit.SLASH.get(), CameraShakeEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.META_BEAM.get(), CameraShakeEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.CAMERA_SHAKE.get(), CameraShakeEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.SPEED_TRAIL.get(), CameraShakeEntityRenderer::new);
    }

    private static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Only these three models get layer definitions; the Metapotent and effect renderers above
        // register none here.
        event.registerLayerDefinition(SelnonorModel.LAYER_LOCATION, SelnonorModel::createBodyLayer);
        event.registerLayerDefinition(IronGolemModel.LAYER_LOCATION, IronGolemModel::createBodyLayer);
        event.registerLayerDefinition(AlarmModel.LAYER_LOCATION, AlarmModel::createBodyLayer);
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void logErr(String message) {
        LOGGER.error(message);
    }

    // Also shown in the chat of the local player, when there is one
    public static void logGame(String message) {
        log(message);
        // When that player field is null, only the logger line is written.
        if (Minecraft.m_91087_().f_91074_ != null) Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_(message));
    }

    public static void logErrGame(String message) {
        logErr(message);
        // Prefixing the § sign and c makes chat draw the message in red.
        if (Minecraft.m_91087_().f_91074_ != null) Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("\u00a7c" + message));
    }
}
