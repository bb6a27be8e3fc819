/*
 * Declares the mod's sound events as deferred registry entries, one per name, each built when
 * registration runs from a resource location in the mod's namespace. Every entry goes through the
 * same helper, so each name here is also the path of that sound's id.
 */
package selnonor.omnimobs.init;

import selnonor.omnimobs.OmniMobs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundInit {
    /**
     * Must stay above the fields below, since static fields initialise in order and each one
     * registers into this register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, OmniMobs.MODID);

    public static final RegistryObject<SoundEvent> ALARM_THEME = register("alarm_theme");
    public static final RegistryObject<SoundEvent> BEAM = register("beam");
    public static final RegistryObject<SoundEvent> ERASURE_BOOM = register("erasure_boom");
    public static final RegistryObject<SoundEvent> IRON_GOLEM_THEME = register("iron_golem_theme");
    public static final RegistryObject<SoundEvent> METAPOTENT_SELNONOR_THEME = register("metapotent_selnonor_theme");
    public static final RegistryObject<SoundEvent> POWERFUL_HIT = register("powerful_hit");
    public static final RegistryObject<SoundEvent> RISE = register("rise");
    public static final RegistryObject<SoundEvent> SELNONOR_EXPLOSION = register("selnonor_explosion");
    public static final RegistryObject<SoundEvent> SELNONOR_THEME = register("selnonor_theme");
    public static final RegistryObject<SoundEvent> SLASH = register("slash");
    public static final RegistryObject<SoundEvent> SLOW_DOWN = register("slow_down");
    public static final RegistryObject<SoundEvent> SPEED_UP = register("speed_up");
    public static final RegistryObject<SoundEvent> SWING = register("swing");
    public static final RegistryObject<SoundEvent> WARP_SPEED = register("warp_speed");

    /**
     * For example "beam" yields the location MODID:beam; a name that is not a valid resource path
     * makes ResourceLocation throw.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(OmniMobs.MODID, name)));
    }
}
