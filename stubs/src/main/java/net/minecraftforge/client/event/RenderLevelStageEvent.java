// Stand-in for Forge 47's net.minecraftforge.client.event.RenderLevelStageEvent: only the members this mod calls or overrides.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

// Forge's constructor also takes the level renderer, projection, render tick and frustum.
public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final PoseStack poseStack;
	private final float partialTick;
	private final Camera camera;

	public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick, Camera camera) {
		this.stage = stage;
		this.poseStack = poseStack;
		this.partialTick = partialTick;
		this.camera = camera;
	}

	public Stage getStage() { return stage; }
	public PoseStack getPoseStack() { return poseStack; }
	public float getPartialTick() { return partialTick; }
	public Camera getCamera() { return camera; }

	/**
	 * This stub defines six stages; Forge's Stage also has others, such as
	 * AFTER_TRANSLUCENT_BLOCKS and AFTER_BLOCK_ENTITIES.
	 */
	public static class Stage {
		public static final Stage AFTER_SKY = new Stage("after_sky");
		public static final Stage AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks");
		public static final Stage AFTER_ENTITIES = new Stage("after_entities");
		public static final Stage AFTER_PARTICLES = new Stage("after_particles");
		public static final Stage AFTER_WEATHER = new Stage("after_weather");
		public static final Stage AFTER_LEVEL = new Stage("after_level");
		private final String name;
		private Stage(String name) { this.name = name; }
		@Override public String toString() { return name; }
	}
}
