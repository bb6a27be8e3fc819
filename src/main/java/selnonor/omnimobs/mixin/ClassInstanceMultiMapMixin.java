/*
 * Makes ClassInstanceMultiMap.remove refuse to drop a MetapotentSelnonorEntity until its
 * isDeleted() returns true.
 */
package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.util.ClassInstanceMultiMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ClassInstanceMultiMap.class, priority = Integer.MAX_VALUE)
public class ClassInstanceMultiMapMixin {
    @Inject(at = @At("HEAD"), method = "remove", cancellable = true)
    private void preventRemoval(Object entity, CallbackInfoReturnable<Boolean> cir) {
        // remove returns a boolean, so the hook sets false as the return value, which also cancels
        // the method and reports that nothing was removed.
        if (entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            cir.setReturnValue(false);
    }
}
