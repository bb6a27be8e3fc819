/*
 * A renderer with no model or layers whose texture lookup returns null, so it draws nothing beyond
 * what the EntityRenderer base class does.
 */
package selnonor.omnimobs.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class CameraShakeEntityRenderer extends EntityRenderer<Entity> {

    public CameraShakeEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity){
        return null;
    }
}
