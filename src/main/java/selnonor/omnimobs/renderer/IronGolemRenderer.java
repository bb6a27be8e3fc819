/*
 * Draws this mod's IronGolem with IronGolemModel baked from its layer location, one texture shared
 * by every instance, and a 0.5 shadow radius, with no added layers and no scale override.
 */
package selnonor.omnimobs.renderer;

import selnonor.omnimobs.entities.IronGolem;
import selnonor.omnimobs.models.IronGolemModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class IronGolemRenderer extends MobRenderer<IronGolem, IronGolemModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("omnimobs", "textures/entities/iron_golem.png");

    public IronGolemRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new IronGolemModel(ctx.m_174023_(IronGolemModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(IronGolem entity) {
        return TEXTURE;
    }

}
