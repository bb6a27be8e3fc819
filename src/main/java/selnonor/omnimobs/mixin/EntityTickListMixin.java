package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTickList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityTickList.class, priority = Integer.MAX_VALUE)
public class EntityTickListMixin {
    @Inject(at = @At("HEAD"), method = "remove", cancellable = true)
    public void preventRemoval(Entity entity, CallbackInfo ci) {
        // Keeps an undeleted MetapotentSelnonorEntity in the tick list so it goes on ticking; once
        // isDeleted() returns true, removal proceeds.
        if (entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            ci.cancel();
    }
}
