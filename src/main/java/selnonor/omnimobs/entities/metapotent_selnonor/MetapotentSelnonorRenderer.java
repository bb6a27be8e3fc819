package selnonor.omnimobs.entities.metapotent_selnonor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.models.SelnonorModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class MetapotentSelnonorRenderer extends MobRenderer<Selnonor, SelnonorModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("omnimobs", "textures/entities/selnonor.png");
    private static final ResourceLocation TEXTURE2 = new ResourceLocation("omnimobs", "textures/entities/meta_aura.png");

    /**
     * Taken from the entity class so the drawn size and the shadow radius both follow one value.
     */
    private static final float scale = MetapotentSelnonorEntity.scale;

    public MetapotentSelnonorRenderer(EntityRendererProvider.Context ctx) {
        // The shadow radius grows with the model. For example, a scale of 2 gives a radius of 1.0.
        super(ctx, new SelnonorModel(ctx.m_174023_(SelnonorModel.LAYER_LOCATION)), 0.5f * scale);
        // Scrolling aura layer drawn over the model
        this.m_115326_(new RenderLayer<Selnonor, SelnonorModel>(this) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, Selnonor selnonor, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                // Tick count plus partialTicks gives a time that also moves between ticks, so the
                // aura scrolls smoothly.
                float f = (float)selnonor.f_19797_ + partialTicks;
                // Both offsets are f / 50, so the aura shifts one unit along each axis every 50
                // ticks, moving diagonally.
                VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110436_(TEXTURE2, f / 50f, f / 50f));
                if (!selnonor.m_20145_()) {
                    ((SelnonorModel) this.m_117386_()).m_7695_(poseStack, vertexconsumer, light, LivingEntityRenderer.m_115338_(selnonor, 0), 0.96862745F, 0.0F, 1.0F, 1.0F);
                }

            }
        });

    }

    @Override
    protected void m_7546_(Selnonor entity, PoseStack stack, float partialTicks) {
        // The same factor on every axis enlarges or shrinks the model without distorting it.
        stack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(Selnonor entity) {
        return TEXTURE;
    }

}
