/*
 * Cancels ChunkMap.removeEntity before any of its own code runs when the entity is a
 * MetapotentSelnonorEntity whose isDeleted() is false, so the chunk map keeps tracking it; all
 * other entities are removed normally.
 */
package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChunkMap.class, priority = Integer.MAX_VALUE)
public class ChunkMapMixin {
    /**
     * cancellable = true is what allows ci.cancel() to skip the whole method body.
     */
    @Inject(at = @At("HEAD"), method = "removeEntity", cancellable = true)
    private void preventRemoval(Entity entity, CallbackInfo ci) {
        // Only an undeleted MetapotentSelnonorEntity stays; once isDeleted() is true, removal runs as
        // usual.
        if (entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity && !metapotentSelnonorEntity.isDeleted())
            ci.cancel();
    }
}
