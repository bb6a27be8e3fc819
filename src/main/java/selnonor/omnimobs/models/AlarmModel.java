/*
 * Builds a two-part mesh, a tall body with a thin arm hung from it, and tells the held-item layer
 * where an item goes. The layer definition names the parts "body" and "arm" and the constructor
 * looks them up again, so the names in both places must match. The root used for posing is the
 * body, so the arm is reached as its child.
 */
package selnonor.omnimobs.models;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;

// Placeholder model: a body with one arm, which holds the item the held-item layer draws.
public class AlarmModel<T extends Entity> extends HierarchicalModel<T> implements ArmedModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("omnimobs", "alarm"), "main");

    private final ModelPart body;
    private final ModelPart arm;

    /**
     * root must be the part tree built from createBodyLayer, with "arm" nested inside "body".
     */
    public AlarmModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.arm = this.body.m_171324_("arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // The body's pivot is at y 24 and its 24-high cube runs from y -24 to 0, so the cube ends
        // exactly at the pivot.
        PartDefinition body = meshdefinition.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -24.0F, -2.0F, 8.0F, 24.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // The arm's pivot at x -5 is one unit past the body's -4 edge, and is placed relative to
        // the body; its box layout starts at u 24, where the body's 2 × (8 + 4) = 24 wide layout
        // ends.
        body.m_171599_("arm", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -22.0F, 0.0F));
        // On the 64 by 64 texture the body's layout fills u 0 to 24 and v 0 to 28, and the arm's
        // fills u 24 to 32 and v 0 to 12.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The only step applies the same per-part call to every descendant of the root; no entity,
        // limb or head value is read.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public ModelPart m_142109_() {
        return this.body;
    }

    // The item sits at the arm whichever side is asked for.
    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        // The body's part is applied to poseStack before the arm's, matching the nesting, since
        // the arm's pose is relative to the body.
        this.body.m_104299_(poseStack);
        this.arm.m_104299_(poseStack);
    }
}
