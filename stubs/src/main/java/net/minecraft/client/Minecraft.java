// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: only the members this mod calls or overrides.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontManager;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.simple.SimpleChannel;

// Singleplayer: the integrated server, and a client level that mirrors it as the network would.
public class Minecraft {
	private static Minecraft instance;
	public final FontManager f_91045_ = new FontManager();
	public final Font f_91062_ = new Font(id -> f_91045_.f_94999_.getOrDefault(f_91045_.m_284164_(id), f_91045_.f_94998_), false);
	public final GameRenderer f_91063_ = new GameRenderer();
	public final Options f_91066_ = new Options();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityModelSet entityModels = new EntityModelSet();
	private boolean renderersLoaded;
	private IntegratedServer server;
	private ServerPlayer serverPlayer;
	// server entity id -> {server entity, its client copy}
	private final Int2ObjectMap<Entity[]> mirrored = new Int2ObjectLinkedOpenHashMap<>();

	public static Minecraft m_91087_() {
		// Created on the first call here, whereas in the game the single instance is made at
		// startup and this accessor only returns it.
		if (instance == null) instance = new Minecraft();
		return instance;
	}

	public IntegratedServer m_91092_() { return server; }
	/**
	 * A fixed empty resource manager, where the game returns the one loaded from its resource
	 * packs.
	 */
	public ResourceManager m_91098_() { return ResourceManager.Empty.INSTANCE; }
	public boolean m_91104_() { return false; }
	public RenderBuffers m_91269_() { return renderBuffers; }
	public BlockRenderDispatcher m_91289_() { return blockRenderer; }
	public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
	public ItemRenderer m_91291_() { return itemRenderer; }
	public EntityModelSet m_167973_() { return entityModels; }

	// Frames are drawn right after each tick.
	public float getPartialTick() { return 0.0F; }

	// stand-in: opens the world: flat ground, one survival player "Player" at (0, 64, 0)
	public static Minecraft startSingleplayer(String worldName) {
		Minecraft mc = m_91087_();
		if (!mc.renderersLoaded) {
			mc.entityRenderDispatcher.reload(new EntityRendererProvider.Context(mc.entityRenderDispatcher, mc.itemRenderer, mc.blockRenderer, mc.entityRenderDispatcher.m_234586_(), mc.m_91098_(), mc.entityModels, mc.f_91062_));
			mc.renderersLoaded = true;
		}
		mc.server = new IntegratedServer(worldName);
		for (ServerLevel level : mc.server.getAllLevels()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
		ServerLevel overworld = mc.server.m_129783_();
		mc.serverPlayer = new ServerPlayer(mc.server, overworld, "Player");
		mc.serverPlayer.m_7678_(0, 64, 0, 0, 0);
		overworld.addNewPlayer(mc.serverPlayer);
		mc.f_91073_ = new ClientLevel(overworld.m_46472_());
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(mc.f_91073_));
		mc.f_91074_ = new LocalPlayer(mc.f_91073_, "Player");
		mc.f_91074_.m_20234_(mc.serverPlayer.m_19879_());
		mc.f_91074_.m_20084_(mc.serverPlayer.m_20148_());
		mc.f_91074_.m_7678_(0, 64, 0, 0, 0);
		mc.f_91073_.addEntity(mc.f_91074_);
		mc.mirror();
		return mc;
	}

	// stand-in: one server tick, then one client tick and one frame
	public void runTick() {
		// Here server and client take turns, one tick each, on this thread; in the game the
		// integrated server ticks on its own thread, so its ticks do not pair up with the
		// client's.
		server.tickServer();
		SimpleChannel.deliverPending();
		mirror();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		f_91073_.tickEntities();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, f_91073_));
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, f_91073_));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		f_91063_.renderFrame(this, getPartialTick());
	}

	// stand-in: leaves the world (the server's levels unload first, then the client's)
	public void stopSingleplayer() {
		for (ServerLevel level : server.getAllLevels()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
		server = null;
		serverPlayer = null;
		f_91073_ = null;
		f_91074_ = null;
		mirrored.clear();
	}

	// stand-in: the boss bars the client shows, in the order the player was added to them
	public List<BossEvent> visibleBossEvents() {
		List<BossEvent> visible = new ArrayList<>();
		// Read straight from the server player's visible bars, whereas the game's client keeps its
		// own list, filled from boss event packets.
		if (serverPlayer != null) for (ServerBossEvent event : serverPlayer.bossEvents) if (event.m_8323_()) visible.add(event);
		return visible;
	}

	// What the network does after a server tick: add a copy for each newly tracked entity (made through its type),
	// update the copies (position through lerpTo, motion, synced data), remove copies whose originals left tracking
	// (after handing them the data changed since the last update).
	private void mirror() {
		ServerLevel overworld = server.m_129783_();
		f_91073_.setGameTime(overworld.m_46467_());
		Int2ObjectMap<ChunkMap.TrackedEntity> tracked = overworld.chunkMap.f_140150_;
		for (Iterator<Entity[]> it = mirrored.values().iterator(); it.hasNext(); ) {
			Entity[] pair = it.next();
			ChunkMap.TrackedEntity t = tracked.get(pair[0].m_19879_());
			if (t == null || t.entity != pair[0]) {
				it.remove();
				if (pair[1] != f_91074_ && f_91073_.m_6815_(pair[1].m_19879_()) == pair[1]) {
					pair[1].m_20088_().m_135356_(pair[0].m_20088_().m_135378_());
					Entity.RemovalReason reason = pair[0].m_146911_();
					pair[1].m_142467_(reason != null ? reason : Entity.RemovalReason.DISCARDED);
				}
			}
		}
		for (ChunkMap.TrackedEntity t : new ArrayList<>(tracked.values())) {
			Entity original = t.entity;
			Entity[] pair = mirrored.get(original.m_19879_());
			if (pair == null) {
				Entity copy = original == serverPlayer ? f_91074_ : original.m_6095_().m_20615_(f_91073_);
				if (copy == null) continue;
				if (copy != f_91074_) {
					copy.m_20234_(original.m_19879_());
					copy.m_20084_(original.m_20148_());
					copy.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(), original.m_146908_(), original.m_146909_());
				}
				copy.m_20088_().m_135356_(original.m_20088_().m_252804_());
				if (copy != f_91074_) f_91073_.addEntity(copy);
				mirrored.put(original.m_19879_(), pair = new Entity[]{original, copy});
			}
			Entity copy = pair[1];
			if (f_91073_.m_6815_(copy.m_19879_()) != copy) continue;
			copy.m_6453_(original.m_20185_(), original.m_20186_(), original.m_20189_(), original.m_146908_(), original.m_146909_(), 1, false);
			copy.m_20256_(original.m_20184_());
			copy.setOnGround(original.m_20096_());
			if (original instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
				livingCopy.m_5616_(living.f_20885_);
				livingCopy.m_5618_(living.f_20883_);
			}
			if (original instanceof Player player && copy instanceof Player playerCopy) playerCopy.gameMode = player.gameMode;
			copy.m_20088_().m_135356_(original.m_20088_().m_135378_());
		}
	}
}
