package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Entity.class, priority = Integer.MAX_VALUE)
public class EntityMixin {
    // Hands raw position writes of a Metapotent Selnonor to its own handler, which may cancel them.
    @Inject(at = @At("HEAD"), method = "setPosRaw", cancellable = true)
    private void setPosRaw(double x, double y, double z, CallbackInfo ci) {
        if ((Object) this instanceof MetapotentSelnonorEntity metapotentSelnonorEntity)
            metapotentSelnonorEntity.setPosRaw_(x, y, z, ci);
    }
}
