package selnonor.omnimobs.mixin;

import selnonor.omnimobs.util.ClassUtil;

import java.util.Optional;
import java.util.Random;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistry;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ForgeRegistry.class, remap = false)
public abstract class ForgeRegistryMixin<V> {
	@Shadow @Final private ResourceLocation defaultKey;
	@Shadow @NotNull public abstract Optional<ResourceKey<V>> getResourceKey(V value);
	
	// Replaces the id of this mod's entity types with a random one for callers outside the allowed mods
	@Inject(
		at = @At("HEAD"),
		method = "getKey(Ljava/lang/Object;)Lnet/minecraft/resources/ResourceLocation;",
		cancellable = true
	)
	private void scrambleResult(V value, CallbackInfoReturnable<ResourceLocation> cir) {
		if (ClassUtil.notCalledFromAllowedMod(5, 6)) {
			// An unregistered value falls back to defaultKey, which is null in a registry without
			// one; such a lookup keeps its null.
			ResourceLocation result = getResourceKey(value).
				map(ResourceKey::m_135782_).
				orElse(defaultKey);
            
			// A substring test on the full "namespace:path" id; only EntityType values are
			// replaced, and every other registry returns its normal key.
			if (result != null && result.toString().contains("omnimobs") && value instanceof EntityType<?>) {
				// This cancels the original getKey. Each call builds a new random path under the
				// default namespace, so one type never keeps a stable id.
				cir.setReturnValue(new ResourceLocation(Long.toString(new Random().nextLong(Long.MIN_VALUE, Long.MAX_VALUE))));
			}
		}
	}
}
