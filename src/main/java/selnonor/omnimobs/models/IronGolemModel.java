/*
 * Defines a single-part mesh for the iron golem entity and returns that part as the root for
 * posing. The layer definition and the constructor must agree on the part name "body", and the
 * setup method reads none of its arguments.
 */
package selnonor.omnimobs.models;

import selnonor.omnimobs.entities.IronGolem;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

// Placeholder model: one block-sized body until the real model is made.
public class IronGolemModel extends HierarchicalModel<IronGolem> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("omnimobs", "iron_golem"), "main");

    private final ModelPart body;

    public IronGolemModel(ModelPart root) {
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // A 16-unit cube centred on the pivot in x and z, spanning y -16 to 0 under a pivot at y
        // 24, so its base sits on the pivot; its box layout takes 2 × (16 + 16) = 64 by 16 + 16 =
        // 32 of the 64 by 64 texture.
        meshdefinition.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(IronGolem entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every argument is ignored; only the per-part call over the body's descendants runs, so
        // nothing moves with the entity.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public ModelPart m_142109_() {
        return this.body;
    }
}
