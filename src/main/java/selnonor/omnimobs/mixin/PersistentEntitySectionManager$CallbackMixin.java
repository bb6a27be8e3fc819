/*
 * Stops the persistent section manager's per-entity callback from handling a removal while its
 * entity is an undeleted MetapotentSelnonorEntity.
 */
package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PersistentEntitySectionManager.Callback.class, priority = Integer.MAX_VALUE)
public class PersistentEntitySectionManager$CallbackMixin {
    /**
     * Captured when the object is built. The (Object) cast lets the mixin class be treated as the
     * Callback it is merged into at runtime.
     */
    PersistentEntitySectionManager.Callback callback = (PersistentEntitySectionManager.Callback) (Object) this;

    @Inject(at = @At("HEAD"), method = "onRemove", cancellable = true)
    public void preventRemoval(Entity.RemovalReason reason, CallbackInfo ci) {
        // onRemove receives only the reason, so the entity comes from the callback's f_157609_
        // field, cast to Entity.
        Entity entity = (Entity) callback.f_157609_;
        if (entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            ci.cancel();
    }
}
