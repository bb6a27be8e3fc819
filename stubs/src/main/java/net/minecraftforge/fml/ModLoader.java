// Stand-in for Forge 47's net.minecraftforge.fml.ModLoader: only the members this mod calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

// FML's part of the start: finds the mods on the class path, constructs them and fires their loading events.
public class ModLoader {
    /**
     * Only a modId key that opens its own trimmed line inside a [[mods]] table is read, in either
     * quote style, whereas FML parses mods.toml as full TOML.
     */
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*[\"']([^\"']+)[\"']");
    private static boolean loaded;

    // What ASM read from one class file: its @Mod value and its @Mod.EventBusSubscriber values.
    private static final class Scan extends ClassVisitor {
        String name, mod, modid = "", bus = "FORGE";
        boolean subscriber;
        final List<String> dists = new ArrayList<>();

        Scan() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.name = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visit(String key, Object value) {
                    mod = (String) value;
                }
            };
            if (!descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
            subscriber = true;
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visit(String key, Object value) {
                    modid = (String) value;
                }

                @Override
                public void visitEnum(String key, String descriptor, String value) {
                    if (key == null) dists.add(value); else bus = value;
                }

                @Override
                public AnnotationVisitor visitArray(String key) {
                    return this;
                }
            };
        }
    }

    public static synchronized void loadMods(Dist dist) {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        // As in Forge 47, the game and Forge are mods of the list too: the game's object is a plain Object, Forge's is ForgeMod.
        ModContainer minecraft = new ModContainer("minecraft"), forge = new ModContainer("forge");
        minecraft.mod = new Object();
        forge.mod = new ForgeMod();
        ModList.get().mods.put("minecraft", minecraft);
        ModList.get().mods.put("forge", forge);
        try {
            Map<Scan, List<Scan>> mods = new LinkedHashMap<>();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<String> ids = readModIds(toml);
                List<Scan> classes = scanRoot(toml), modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
                for (Scan scan : classes) {
                    if (scan.mod != null && ids.contains(scan.mod)) modClasses.add(scan);
                    if (scan.subscriber) subscribers.add(scan);
                }
                for (Scan mod : modClasses) {
                    ModList.get().mods.put(mod.mod, new ModContainer(mod.mod));
                    List<Scan> own = new ArrayList<>();
                    for (Scan sub : subscribers)
                        if (mod.mod.equals(sub.modid.isEmpty() ? ownerOf(sub, modClasses) : sub.modid)) own.add(sub);
                    mods.put(mod, own);
                }
            }
            // Mods are constructed one by one in the order the class loader lists their mods.toml
            // files, not sorted by declared dependencies as FML does.
            for (Map.Entry<Scan, List<Scan>> entry : mods.entrySet()) construct(entry.getKey(), entry.getValue(), dist, loader);

            // Only these two registries get a RegisterEvent, each posted to every container's bus,
            // whereas Forge fires one for every registry.
            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS))
                postToMods(new RegisterEvent(registry));
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
            postToMods(new EntityAttributeCreationEvent(attributes));
            attributes.forEach(DefaultAttributes::put);
            if (dist == Dist.CLIENT) {
                postToMods(new EntityRenderersEvent.RegisterRenderers());
                postToMods(new EntityRenderersEvent.RegisterLayerDefinitions());
            }
            for (ModContainer container : ModList.get().mods.values()) {
                // SERVER configs load when a server starts, CLIENT ones only on the client.
                for (ModConfig config : container.configs) {
                    if (config.getType() == ModConfig.Type.SERVER || config.getType() == ModConfig.Type.CLIENT && dist != Dist.CLIENT) continue;
                    config.getSpec().load();
                    container.getEventBus().post(new ModConfigEvent.Loading(config));
                }
                loadLanguage(container.getModId(), loader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    // A subscriber naming no mod belongs to the mod of its class-path root whose package holds it.
    private static String ownerOf(Scan subscriber, List<Scan> modClasses) {
        for (Scan mod : modClasses)
            if (subscriber.name.startsWith(mod.name.substring(0, mod.name.lastIndexOf('.') + 1))) return mod.mod;
        return modClasses.get(0).mod;
    }

    private static void construct(Scan mod, List<Scan> subscribers, Dist dist, ClassLoader loader) {
        ModContainer container = ModList.get().mods.get(mod.mod);
        ModLoadingContext.get().active = container;
        try {
            container.mod = Class.forName(mod.name, true, loader).getDeclaredConstructor().newInstance();
            for (Scan sub : subscribers) {
                if (!sub.dists.isEmpty() && !sub.dists.contains(dist.name())) continue;
                Class<?> subscriberClass = Class.forName(sub.name, true, loader);
                (sub.bus.equals("MOD") ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(subscriberClass);
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to create mod instance. ModID: " + mod.mod, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load mod " + mod.mod, e);
        } finally {
            ModLoadingContext.get().active = null;
        }
    }

    private static void postToMods(Event event) {
        for (ModContainer container : ModList.get().mods.values()) container.getEventBus().post(event);
    }

    // The modId lines of the [[mods]] tables (not those of [[dependencies.x]]).
    private static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String table = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                line = line.trim();
                if (line.startsWith("[")) table = line;
                Matcher m = MOD_ID.matcher(line);
                if (table.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    // Reads every class file of the class directory that holds this mods.toml, without loading any (no mod comes in a jar here).
    private static List<Scan> scanRoot(URL toml) throws IOException {
        List<Scan> scans = new ArrayList<>();
        Path root;
        try {
            root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                scans.add(scan(Files.readAllBytes(file)));
        }
        return scans;
    }

    private static Scan scan(byte[] bytes) {
        Scan scan = new Scan();
        new ClassReader(bytes).accept(scan, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return scan;
    }

    /**
     * Only each mod's en_us.json is read, straight from the class path into Language, whereas
     * Forge's client loads the selected language through its resource packs.
     */
    private static void loadLanguage(String modId, ClassLoader loader) throws IOException {
        URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
        if (lang == null) return;
        try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet())
                Language.getInstance().put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
