package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityLookup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityLookup.class, priority = Integer.MAX_VALUE)
public class EntityLookupMixin<T extends EntityAccess> {
    @Inject(at = @At("HEAD"), method = "remove", cancellable = true)
    public void preventRemoval(T entityAccess, CallbackInfo ci) {
        // Cancelling at the head keeps an undeleted MetapotentSelnonorEntity in the lookup; every other
        // entity, and a deleted one, is removed as usual.
        if (entityAccess instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            ci.cancel();
    }
}
