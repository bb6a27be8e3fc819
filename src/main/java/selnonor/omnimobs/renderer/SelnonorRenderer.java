/*
 * Draws the plain Selnonor at its modelled size, with the same model and texture path as
 * MetapotentSelnonorRenderer but without the aura, and gates the entire draw on one entity check.
 */
package selnonor.omnimobs.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.models.SelnonorModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Selnonor with a fixed texture, at the 0.5 shadow radius and with no extra layers.
 */
public class SelnonorRenderer extends MobRenderer<Selnonor, SelnonorModel> {
    /**
     * Same path as MetapotentSelnonorRenderer's TEXTURE, so the two variants look alike apart from
     * that renderer's scale and aura.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("omnimobs", "textures/entities/selnonor.png");

    public SelnonorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SelnonorModel(ctx.m_174023_(SelnonorModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(Selnonor entity) {
        return TEXTURE;
    }

    /**
     * When the check is true, the super call is skipped, so nothing that the MobRenderer render
     * would draw, layers included, appears for that frame.
     */
    @Override
    public void m_7392_(Selnonor entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int light) {
        // Invisible flashfurs are not drawn at all
        if(!entity.m_20145_())
            super.m_7392_(entity, yaw, partialTicks, stack, buffer, light);
    }
}
