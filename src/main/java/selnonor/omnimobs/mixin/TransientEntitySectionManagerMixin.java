/*
 * Hooks the start of the section callback's removal handler and returns early for a metapotent
 * Selnonor that is not yet deleted, whatever the removal reason.
 */
package selnonor.omnimobs.mixin;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TransientEntitySectionManager.Callback.class)
public class TransientEntitySectionManagerMixin {
	/**
	 * The double cast through Object lets the mixin instance be treated as the target type so its
	 * fields can be read.
	 */
	TransientEntitySectionManager.Callback callback = (TransientEntitySectionManager.Callback) (Object) this;

	// Keeps a metapotent Selnonor in its section unless it has been deleted
	@Inject(at = @At("HEAD"), method = "onRemove", cancellable = true)
	public void preventRemoval(Entity.RemovalReason removalReason, CallbackInfo ci)
	{
		Entity entity = (Entity) callback.f_157668_;

		if(entity instanceof MetapotentSelnonorEntity metapotentSelnonorEntity) {
			// Cancelling at HEAD skips the whole original handler, while other entities pass
			// through unchanged.
			if(!metapotentSelnonorEntity.isDeleted()) ci.cancel();
		}
	}
}
