// Stand-in for Forge 47's ModLauncher Mixin launch: applies the mod's Mixins with the real Mixin library.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinLaunchAgent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private MixinLaunchAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    // args: the Mixin configs, comma separated (ModLauncher reads them from each mod jar's MixinConfigs manifest entry)
    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : args.split(",")) Mixins.addConfiguration(config.trim());
        IMixinTransformer transformer = ((MixinLaunchService) MixinService.getService()).createTransformer();
        // Mixin leaves the phase change to its host; it is package-private, as ModLauncher and Knot find it.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinLaunchAgent(transformer));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader != ClassLoader.getSystemClassLoader() || className == null || className.startsWith("org/spongepowered/")
                || className.startsWith("org/objectweb/asm/") || className.startsWith("com/google/")) return null;
        String name = className.replace('/', '.');
        try {
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            // The JVM would drop this silently and load the class untouched; Forge stops the game instead.
            System.err.println("Mixin failed on " + name);
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
