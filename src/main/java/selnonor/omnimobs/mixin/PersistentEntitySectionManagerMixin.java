package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PersistentEntitySectionManager.class, priority = Integer.MAX_VALUE)
public class PersistentEntitySectionManagerMixin {
    /**
     * Cancelling stopTicking keeps an undeleted MetapotentSelnonorEntity ticking; instanceof is false
     * for null, so null and other entities reach the original method.
     */
    @Inject(at = @At("HEAD"), method = "stopTicking", cancellable = true)
    public <T extends EntityAccess> void preventRemoval(T entity, CallbackInfo ci) {
        if (entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            ci.cancel();
    }
}
