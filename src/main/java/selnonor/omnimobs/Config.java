/*
 * Declares one common config value, coremod, with a default of true. Each mod-bus config event
 * copies it into the static field coremod, and until the first such event that field is false.
 */
package selnonor.omnimobs;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = OmniMobs.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue COREMOD = BUILDER
            .comment("Whether the Metapotent Selnonor expects the coremod and agent to be present")
            .define("coremod", true);

    /**
     * Built after every define, since the spec holds only the values declared before build();
     * OmniMobs registers it as the COMMON config.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean coremod;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        coremod = COREMOD.get();
    }
}
