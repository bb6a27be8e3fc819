/*
 * Defines and animates the client-side model for the Selnonor entity. createBodyLayer builds a
 * tree of parts under a single part named "cat": a belly, a chain of six tail segments, four legs,
 * and a head carrying a snout, whiskers, a jaw and two ears. The constructor receives the root
 * built from that definition and keeps only the "cat" child. Each frame, m_6973_ passes every part
 * under cat through m_233569_, then layers the entity's animation states and the walk cycle on
 * top. m_7695_ hands drawing to cat.
 */
package selnonor.omnimobs.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import selnonor.omnimobs.animations.SelnonorAnimation;
import selnonor.omnimobs.entities.selnonor.Selnonor;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class SelnonorModel extends HierarchicalModel<Selnonor> {
	/**
	 * Names the layer as "omnimobs:selnonor" with the sub-name "main"; the root given to the
	 * constructor should come from createBodyLayer, since only that definition is known to hold a
	 * "cat" child.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("omnimobs", "selnonor"), "main");
	
	// This is the root part
	private final ModelPart cat;
	
	public SelnonorModel(ModelPart root) {
		// Only cat is kept; every other part is reached through it, because createBodyLayer hangs
		// them all below cat.
		this.cat = root.m_171324_("cat");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The two cubes make a flat front plate and a ledge under it, and the whole tree is posed
		// from (0, 24, 0).
		PartDefinition cat = partdefinition.m_171599_("cat", CubeListBuilder.m_171558_().m_171514_(2, 117).m_171488_(-4.25F, -20.25F, -13.0F, 8.5F, 7.75F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 124).m_171488_(-4.25F, -13.5F, -14.5F, 8.5F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The 1.5708 angle is about π/2, a quarter turn, so the 32-unit-long box does not stay
		// upright.
		cat.m_171599_("belly", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -16.0F, -6.0F, 8.0F, 32.0F, 12.0F, new CubeDeformation(0.0F)),
		PartPose.m_171423_(0.0F, -14.0F, 2.0F, 1.5708F, 0.0F, 0.0F));

		// Tail1 is tilted by 1.2217, about 70°, and every later segment inherits that tilt through
		// the parent chain.
		PartDefinition tail1 = cat.m_171599_("tail1", CubeListBuilder.m_171558_().m_171514_(68, 63).m_171488_(-2.0F, -1.8794F, -1.684F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(3, 119).m_171488_(-2.25F, 3.1206F, -1.934F, 4.5F, 1.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -17.0F, 18.0F, 1.2217F, 0.0F, 0.0F));

		// Tail2 to tail6 each hang from the one before, and each is offset 6 down its parent,
		// matching the 6-unit height of each box. The segments therefore join end to end, and
		// turning one segment carries all those after it.
		PartDefinition tail2 = tail1.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(0, 66).m_171488_(-2.0F, 0.0206F, -1.984F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.1F, 0.3F));

		PartDefinition tail3 = tail2.m_171599_("tail3", CubeListBuilder.m_171558_().m_171514_(51, 63).m_171488_(-2.0F, 0.0206F, -1.984F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition tail4 = tail3.m_171599_("tail4", CubeListBuilder.m_171558_().m_171514_(62, 26).m_171488_(-2.0F, 0.0206F, -1.984F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition tail5 = tail4.m_171599_("tail5", CubeListBuilder.m_171558_().m_171514_(60, 11).m_171488_(-2.0F, 0.0206F, -1.984F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// The extra 3×1×3 cube starts at 6.0206, just past the end of the last segment, and caps
		// the chain.
		tail5.m_171599_("tail6", CubeListBuilder.m_171558_().m_171514_(58, 0).m_171488_(-2.0F, 0.0206F, -1.984F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(41, 30).m_171488_(-1.5F, 6.0206F, -1.484F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Each leg is a 4×16×4 column, a 2-high paw box at y 14, three 0.1-wide toe slivers spaced
		// 1 apart, and a thin 4.5-wide band at y 9. The front pair sits at z −8 and the back pair
		// at z 12, with x at ±2.4.
		cat.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(34, 54).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 19).m_171488_(-2.0F, 14.0F, -4.6F, 4.0F, 2.0F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(7, 3).m_171488_(0.8F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(7, 8).m_171488_(-0.2F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(65, 22).m_171488_(-1.2F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 119).m_171488_(-2.45F, 9.0F, -2.25F, 4.5F, 1.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.4F, -16.4F, -8.0F));

		// This mirrors rightleg at x 2.4. The toe slivers sit at −1, 0 and 1, instead of
		// rightleg's −1.2, −0.2 and 0.8.
		cat.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(17, 50).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 119).m_171488_(-2.25F, 9.0F, -2.25F, 4.5F, 1.0F, 4.5F, new CubeDeformation(0.0F))
		.m_171514_(73, 8).m_171488_(-2.0F, 14.0F, -4.6F, 4.0F, 2.0F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(41, 21).m_171488_(-1.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 4).m_171488_(0.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(34, 8).m_171488_(1.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.4F, -16.4F, -8.0F));

		// This copies rightleg's cubes and moves them back by 20 units, from z −8 to z 12.
		cat.m_171599_("rightleg2", CubeListBuilder.m_171558_().m_171514_(41, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 41).m_171488_(-2.0F, 14.0F, -4.6F, 4.0F, 2.0F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(58, 11).m_171488_(0.8F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 22).m_171488_(-0.2F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 63).m_171488_(-1.2F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 119).m_171488_(-2.45F, 9.0F, -2.25F, 4.5F, 1.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.4F, -16.4F, 12.0F));

		cat.m_171599_("leftleg2", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(17, 71).m_171488_(-2.0F, 14.0F, -4.6F, 4.0F, 2.0F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(54, 30).m_171488_(1.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 54).m_171488_(0.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 54).m_171488_(-1.0F, 13.8F, -4.8F, 0.1F, 1.3F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 119).m_171488_(-2.25F, 9.0F, -2.25F, 4.5F, 1.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.4F, -16.4F, 12.0F));

		// The head box spans z −10 to 0, so its front face lies at z −10.
		PartDefinition head = cat.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(31, 35).m_171488_(-5.0F, -4.0F, -10.0F, 10.0F, 8.0F, 10.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(0.0F, -18.0F, -14.0F));

		// The snout's z of −10 places it at the head's front face. Its box spans y −2 to 0, so the
		// jaw can sit directly under it.
		PartDefinition snout = head.m_171599_("snout", CubeListBuilder.m_171558_().m_171514_(41, 21).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(0.0F, 1.9688F, -10.0F));

		// Whiskers and whiskers2 hold no cubes. They only group their two whisker parts at x +3
		// and −3, the snout's side edges.
		PartDefinition whiskers = snout.m_171599_("whiskers", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, -0.2445F, -2.0F));

		// The whisker boxes have zero depth, so they are flat strips. The two strips are 0.6 apart
		// in y (−0.174 and 0.426).
		whiskers.m_171599_("whisker_r1", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-0.1F, -0.174F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 10).m_171488_(-0.1F, 0.426F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.3F, 0.0F, -0.0366F, -0.6973F, 0.0569F));

		// The angle 0.6981 is about 40°, and whisker_r1 uses a close 0.6973 with small tilts on
		// the other two angles.
		whiskers.m_171599_("whisker_r2", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-0.1F, 0.426F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 10).m_171488_(-0.1F, -0.174F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.9F, 0.0F, 0.0F, -0.6981F, 0.0F));

		PartDefinition whiskers2 = snout.m_171599_("whiskers2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, -0.2445F, -2.0F));

		// Whisker_r3 and whisker_r4 mirror whisker_r1 and whisker_r2. Their boxes start at x −2.9
		// instead of −0.1, and the second and third angles change sign, so the whiskers fan out on
		// the opposite side.
		whiskers2.m_171599_("whisker_r3", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-2.9F, -0.174F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 10).m_171488_(-2.9F, 0.426F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.3F, 0.0F, -0.0366F, 0.6973F, -0.0569F));

		whiskers2.m_171599_("whisker_r4", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-2.9F, 0.426F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 10).m_171488_(-2.9F, -0.174F, 0.0F, 3.0F, 0.348F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.9F, 0.0F, 0.0F, 0.6981F, 0.0F));

		// The jaw has the snout's 6×2×6 size but spans y 0 to 2, so at zero offset it fills the
		// space just below the snout. As its own part, it can be moved apart from the snout.
		snout.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(51, 54).m_171488_(-3.0F, 0.0F, -4.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The five cubes stack into an ear shape. The ear sits at x −3 on the head's top (y −4),
		// with a −0.0436 angle, about 2.5°.
		head.m_171599_("ear", CubeListBuilder.m_171558_().m_171514_(54, 0).m_171488_(-1.0F, -2.0F, 1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 45).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(29, 5).m_171488_(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 50).m_171488_(-1.0F, 0.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 5).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -4.0F, -4.0F, 0.0F, 0.0F, -0.0436F));

		// This mirrors ear at x 3 with the angle's sign flipped to 0.0436. One sliver starts at x
		// −1 here instead of 0.
		head.m_171599_("ear2", CubeListBuilder.m_171558_().m_171514_(13, 45).m_171488_(-1.0F, -2.0F, 1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 0).m_171488_(-1.0F, -2.0F, -2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(29, 0).m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 37).m_171488_(-1.0F, 0.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -4.0F, -4.0F, 0.0F, 0.0F, 0.0436F));
		// The 128, 128 arguments must match the sheet that the m_171514_ coordinates index, which
		// reach up to 124.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Selnonor entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// This runs before any state is applied, so each part has been through m_233569_ before
		// the states and the walk cycle act on it. It reaches the parts through m_142109_, which
		// returns cat.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		
		// The states are applied in this order to the same parts, so where two of them move one
		// part, the later call acts last. Each of the five swipe states plays the swipe animation.
		this.m_233381_(entity.idleAnimationState, SelnonorAnimation.idle, ageInTicks);
		this.m_233381_(entity.swipe1AnimationState, SelnonorAnimation.swipe, ageInTicks);
		this.m_233381_(entity.swipe2AnimationState, SelnonorAnimation.swipe, ageInTicks);
		this.m_233381_(entity.swipe3AnimationState, SelnonorAnimation.swipe, ageInTicks);
		this.m_233381_(entity.swipe4AnimationState, SelnonorAnimation.swipe, ageInTicks);
		this.m_233381_(entity.swipe5AnimationState, SelnonorAnimation.swipe, ageInTicks);
		// Shockwave is applied after every swipe state, so where they share a part, it acts last.
		this.m_233381_(entity.shockwaveAnimationState, SelnonorAnimation.shockwave, ageInTicks);
		
		// Unlike the states above, the walk cycle is driven by limbSwing and limbSwingAmount, not
		// ageInTicks, with the fixed factors 1.0 and 2.5. Because it runs last, it acts after
		// every state on the parts it moves.
		this.m_267799_(SelnonorAnimation.walk, limbSwing, limbSwingAmount, 1.0F, 2.5F);
	}

	@Override
	public ModelPart m_142109_() {
		// Returning cat lets the reset in m_6973_ and the state calls find every part below it.
		return this.cat;
	}
	
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing is handed to cat with the colour and light values unchanged. The model keeps no
		// other part that could be passed instead.
		this.cat.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
