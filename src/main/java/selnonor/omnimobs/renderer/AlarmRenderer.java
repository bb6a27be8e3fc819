/*
 * Draws Alarm mobs with AlarmModel and one fixed texture for every instance, a 0.5 shadow radius
 * and a held-item layer, shrunk slightly in the scale hook.
 */
package selnonor.omnimobs.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import selnonor.omnimobs.entities.Alarm;
import selnonor.omnimobs.models.AlarmModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class AlarmRenderer extends MobRenderer<Alarm, AlarmModel<Alarm>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("omnimobs", "textures/entities/alarm.png");

    public AlarmRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new AlarmModel<>(ctx.m_174023_(AlarmModel.LAYER_LOCATION)), 0.5f);
        // The layer is given this renderer and the context's item-in-hand renderer, so held items
        // are placed using this renderer's model.
        this.m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(Alarm alarm) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(Alarm alarm, PoseStack stack, float partialTicks) {
        // Draws the model at 95% size on every axis; a 2-block-tall model renders 1.9 blocks tall.
        float scale = 0.95F;
        stack.m_85841_(scale, scale, scale);
    }
}
