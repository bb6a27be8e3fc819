// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.GameRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
	private static final ShaderInstance positionColorLightmapShader = new ShaderInstance("position_color_lightmap");
	private static final ResourceLocation GUI_BARS_LOCATION = new ResourceLocation("minecraft", "textures/gui/bars.png");
	private final LightTexture lightTexture = new LightTexture();
	private final Camera camera = new Camera();
	public GuiGraphics lastGui; // stand-in: the last frame's GUI

	public static ShaderInstance m_172832_() { return positionColorLightmapShader; }
	public LightTexture m_109154_() { return lightTexture; }

	// Stand-in for render(float, long, boolean): the level, then the boss bars as BossHealthOverlay draws them.
	public void renderFrame(Minecraft mc, float partialTick) {
		if (mc.f_91074_ == null || mc.f_91073_ == null) return;
		camera.setup(mc.f_91074_, partialTick);
		ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(this, camera, partialTick, camera.m_90590_(), camera.m_90589_(), 0);
		MinecraftForge.EVENT_BUS.post(angles);
		// The event's roll is discarded, while the game applies it to the view.
		camera.setAnglesInternal(angles.getYaw(), angles.getPitch());
		PoseStack pose = new PoseStack();
		MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
		stages(pose, partialTick, Stage.AFTER_SKY, Stage.AFTER_SOLID_BLOCKS);
		Vec3 cam = camera.m_90583_();
		for (Entity entity : mc.f_91073_.m_104735_()) {
			if (entity == camera.m_90592_()) continue;
			Vec3 at = entity.m_20318_(partialTick);
			float yaw = entity.f_19859_ + (entity.m_146908_() - entity.f_19859_) * partialTick;
			// Every entity gets full-bright light and none is frustum-culled, while the game looks
			// up each entity's light from the level.
			mc.m_91290_().m_114384_(entity, at.f_82479_ - cam.f_82479_, at.f_82480_ - cam.f_82480_, at.f_82481_ - cam.f_82481_, yaw, partialTick, pose, buffers, LightTexture.f_173040_);
		}
		buffers.m_109911_();
		stages(pose, partialTick, Stage.AFTER_ENTITIES, Stage.AFTER_PARTICLES, Stage.AFTER_WEATHER, Stage.AFTER_LEVEL);
		buffers.m_109911_();
		GuiGraphics gui = new GuiGraphics(buffers);
		Font font = mc.f_91062_;
		int width = gui.m_280182_(), y = 12;
		for (BossEvent bar : mc.visibleBossEvents()) {
			int x = width / 2 - 91;
			CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(gui, partialTick, bar, x, y, 10 + font.f_92710_);
			if (!MinecraftForge.EVENT_BUS.post(event)) {
				// Always uses the plain white rows and draws no notch overlay, while the game
				// picks rows by the bar's colour and adds notches for non-plain overlays.
				gui.m_280218_(GUI_BARS_LOCATION, x, y, 0, 0, 182, 5);
				int progress = (int) (bar.m_142717_() * 183.0F);
				if (progress > 0) gui.m_280218_(GUI_BARS_LOCATION, x, y, 0, 5, progress, 5);
				Component name = bar.m_18861_();
				gui.m_280430_(font, name, width / 2 - font.m_92895_(name.getString()) / 2, y - 9, 16777215);
			}
			y += event.getIncrement();
			if (y >= gui.m_280206_() / 3) break;
		}
		buffers.m_109911_();
		lastGui = gui;
	}

	private void stages(PoseStack pose, float partialTick, Stage... stages) {
		for (Stage stage : stages) MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, partialTick, camera));
	}
}
