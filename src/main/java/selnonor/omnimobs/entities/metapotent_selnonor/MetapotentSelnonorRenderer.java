/*
 * Renders the metapotent Selnonor with the shared SelnonorModel and a fixed texture, enlarged by
 * the entity's scale constant. An added layer then redraws the same model with a time-scrolled
 * aura texture. The shadow radius and the pose scaling both come from that one constant, so they
 * stay in step. lightRays is a static helper that takes its own pose stack, buffers and time, so
 * it needs no renderer instance. It pushes and pops the pose, so the caller's transform is
 * unchanged after the call.
 */
package selnonor.omnimobs.entities.metapotent_selnonor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.models.SelnonorModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import java.util.Random;

import org.joml.Matrix4f;

public class MetapotentSelnonorRenderer extends MobRenderer<Selnonor, SelnonorModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("omnimobs", "textures/entities/selnonor.png");
    private static final ResourceLocation AURA_TEXTURE = new ResourceLocation("omnimobs", "textures/entities/meta_aura.png");

    /**
     * Shared by the 0.5 × scale shadow radius and the pose scaling in m_7546_; if scale were 2,
     * the shadow radius would be 1.0 and the model twice as large on every axis.
     */
    private static final float scale = MetapotentSelnonorEntity.scale;

    public MetapotentSelnonorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SelnonorModel(ctx.m_174023_(SelnonorModel.LAYER_LOCATION)), 0.5f * scale);
        // Scrolling aura layer drawn over the model
        this.m_115326_(new RenderLayer<Selnonor, SelnonorModel>(this) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, Selnonor selnonor, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                // Adding partialTicks to the f_19797_ counter keeps the scroll offset changing
                // between ticks instead of jumping once per tick.
                float time = selnonor.f_19797_ + partialTicks;
                // Both offsets are time / 50, so the aura shifts one unit along each axis every 50
                // ticks, moving diagonally.
                VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110436_(AURA_TEXTURE, time / 50f, time / 50f));
                // SelnonorRenderer skips the whole entity under this same check; here only the
                // aura is skipped.
                if (!selnonor.m_20145_()) {
                    // 0.96862745 is 247/255, so the aura's RGBA tint matches the 247, 0, 255 tip
                    // colour of lightRays, at full alpha.
                    this.m_117386_().m_7695_(poseStack, vertexconsumer, light, LivingEntityRenderer.m_115338_(selnonor, 0), 0.96862745F, 0.0F, 1.0F, 1.0F);
                }

            }
        });

    }

    @Override
    protected void m_7546_(Selnonor entity, PoseStack stack, float partialTicks) {
        stack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(Selnonor entity) {
        return TEXTURE;
    }

    /**
     * Rays fanning out from (x, y, z) that turn with the game time, like the dragon's death rays;
     * size is their longest length.
     */
    public static void lightRays(PoseStack poseStack, long gameTime, float partialTick, float x, float y, float z, float size, MultiBufferSource buffers) {
        // Multiplied by 90 below, this turns the fan 90 degrees every 200 ticks, a full turn every
        // 800 ticks.
        float time = (gameTime + partialTick) / 200.0F;
        // The same seed every frame, so each ray keeps its direction and only the turning moves it
        Random random = new Random(432L);
        VertexConsumer vertexConsumer = buffers.m_6299_(RenderType.m_110502_());
        // Pushed here and popped at the end, so the translation and all twenty accumulated
        // rotations stay local to this call.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        for (int i = 0; i < 20; i++) {
            // The pose is not reset inside the loop, so each ray's rotations build on those of
            // every ray before it.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.nextFloat() * 360.0F + time * 90.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.nextFloat() * 360.0F));
            // Lengths run from half to all of size, and widths are a fifth of that; with size 5, a
            // ray is 2.5 to 5 long and 0.5 to 1 wide.
            float length = (random.nextFloat() * 0.5F + 0.5F) * size;
            float width = (random.nextFloat() * 0.5F + 0.5F) * size / 5.0F;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // Each ray is a fan from this origin vertex, white at alpha 200, to three tip vertices
            // at radius width and 120 degrees apart in x-z, at alpha 0.
            vertexConsumer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 200).m_5752_();
            vertexConsumer.m_252986_(matrix, -0.866F * width, length, -0.5F * width).m_6122_(247, 0, 255, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.866F * width, length, -0.5F * width).m_6122_(247, 0, 255, 0).m_5752_();
            vertexConsumer.m_252986_(matrix, 0.0F, length, width).m_6122_(247, 0, 255, 0).m_5752_();
        }
        poseStack.m_85849_();
    }
}
