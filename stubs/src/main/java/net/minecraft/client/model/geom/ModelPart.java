// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: only the members this mod calls or overrides.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

// cubes and children are public here (private in the game).
public final class ModelPart {
	public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
	public float f_233553_ = 1, f_233554_ = 1, f_233555_ = 1;
	public boolean f_104207_ = true, f_233556_;
	public final List<Cube> cubes;
	public final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.f_171404_;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public void m_233561_(PartPose pose) { initialPose = pose; }
	public void m_233569_() { m_171322_(initialPose); }

	public void m_171322_(PartPose pose) {
		f_104200_ = pose.f_171405_;
		f_104201_ = pose.f_171406_;
		f_104202_ = pose.f_171407_;
		f_104203_ = pose.f_171408_;
		f_104204_ = pose.f_171409_;
		f_104205_ = pose.f_171410_;
		f_233553_ = f_233554_ = f_233555_ = 1;
	}

	public ModelPart m_171324_(String name) {
		ModelPart part = children.get(name);
		if (part == null) throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public Stream<ModelPart> m_171331_() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_)); }

	public void m_104299_(PoseStack pose) {
		pose.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
		if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) pose.m_85841_(f_233553_, f_233554_, f_233555_);
	}

	public void m_104306_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
		pose.m_85836_();
		m_104299_(pose);
		if (!f_233556_) for (Cube cube : cubes) cube.compile(pose.m_85850_().m_252922_(), consumer, packedLight, red, green, blue, alpha);
		for (ModelPart child : children.values()) child.m_104306_(pose, consumer, packedLight, packedOverlay, red, green, blue, alpha);
		pose.m_85849_();
	}

	public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		// corner bits 1/2/4: max x/y/z
		private static final int[] FACES = {0, 4, 6, 2, 1, 3, 7, 5, 0, 1, 5, 4, 2, 6, 7, 3, 0, 2, 3, 1, 4, 5, 7, 6};

		/**
		 * Each vertex gets only position, colour and light, while the game's cubes also write
		 * texture coordinates, overlay and normals. So packedOverlay and any texture have no
		 * effect here.
		 */
		void compile(Matrix4f matrix, VertexConsumer consumer, int light, float red, float green, float blue, float alpha) {
			for (int c : FACES)
				consumer.m_252986_(matrix, ((c & 1) == 0 ? minX : maxX) / 16.0F, ((c & 2) == 0 ? minY : maxY) / 16.0F, ((c & 4) == 0 ? minZ : maxZ) / 16.0F)
						.m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255)).m_7120_(light & 0xFFFF, light >> 16).m_5752_();
		}
	}
}
