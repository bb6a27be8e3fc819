// Stand-in for Forge 47's net.minecraftforge.client.event.ViewportEvent: only the members this mod calls or overrides.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
	private final Camera camera;

	public ViewportEvent(GameRenderer renderer, Camera camera, double partialTick) { this.camera = camera; }
	public Camera getCamera() { return camera; }

	public static class ComputeCameraAngles extends ViewportEvent {
		private float yaw, pitch;

		/**
		 * Roll and the partial tick are dropped here, whereas Forge's event keeps roll with
		 * getRoll and setRoll and returns the partial tick.
		 */
		public ComputeCameraAngles(GameRenderer renderer, Camera camera, double partialTick, float yaw, float pitch, float roll) {
			super(renderer, camera, partialTick);
			this.yaw = yaw;
			this.pitch = pitch;
		}

		public float getYaw() { return yaw; }
		public void setYaw(float yaw) { this.yaw = yaw; }
		public float getPitch() { return pitch; }
		public void setPitch(float pitch) { this.pitch = pitch; }
	}
}
