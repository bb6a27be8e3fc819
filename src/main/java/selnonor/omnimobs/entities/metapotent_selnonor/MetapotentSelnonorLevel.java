/*
 * Keeps a static list of MetapotentSelnonor objects that live outside the normal entity system,
 * and ticks, draws and persists them. Ticking runs on the server tick event, or through tickServer
 * when OmniMobs.CLASSES_TRANSFORMED is set. Each tick stores lastTime, from which drawing derives
 * its partial tick. Drawing happens after entities, building a throwaway MetapotentSelnonorEntity
 * and renderer for each object every frame. add, remove and clear keep each object's boss bar
 * visibility and players in step with the list. updateEventBus wraps MinecraftForge.EVENT_BUS in a
 * MetapotentSelnonorEventBus while the list is non-empty and restores it once it empties. When the
 * overworld unloads, each object's fields are written to files in the world folder. They are read
 * back once a player and the integrated server are present, and the files are deleted after a
 * complete read.
 */
package selnonor.omnimobs.entities.metapotent_selnonor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import selnonor.omnimobs.Config;
import selnonor.omnimobs.OmniMobs;
import selnonor.omnimobs.entities.anticheat.ProtectedArrayList;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeamRender;
import selnonor.omnimobs.init.EntityInit;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Objects;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.BusBuilderImpl;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * This class handles the rendering, ticking, saving and loading of Metapotent Flashfurs. They live
 * beside a client's integrated server (loading reads it), so it subscribes on the client only.
 * @see MetapotentSelnonor
 */

@Mod.EventBusSubscriber(modid = "omnimobs", value = Dist.CLIENT)
public class MetapotentSelnonorLevel {

    /**
     * Suffix of the save files, also used to filter them when loading and deleting.
     */
    private static final String FILE_EXTENSION = "omnimob";
    /**
     * Shared by ticking, drawing, saving and boss bar bookkeeping; entries may be null, and both
     * loops skip them.
     */
    public static ProtectedArrayList<MetapotentSelnonor> metapotentSelnonorList = new ProtectedArrayList<>();
    /**
     * Time of the last tick, from Util.m_137550_(), used as the base of getPartialTick.
     */
    public static long lastTime = 0;

    /**
     * Set before loading, so a failed load is not retried every tick; reset on overworld unload so
     * the next world loads again.
     */
    public static boolean isLoaded = false;

    @SubscribeEvent
    public static void renderMetapotentFlashfurs(RenderLevelStageEvent event) {

        // Renders the entities after the normal entities in the Minecraft world
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            // Renders selnonor with the event only if the coremod didn't transform classes
            if (!OmniMobs.CLASSES_TRANSFORMED) renderMetapotentFlashfursNoEvent(event.getPoseStack(), event.getCamera());
        }
    }

    // Renders selnonor with the coremod
    public static void renderAfterEntities(PoseStack poseStack, Camera camera) {
        // The objects are drawn before the beams, so beams land on top.
        renderMetapotentFlashfursNoEvent(poseStack, camera);

        // Renders the meta beams
        MetaBeamRender.render(poseStack, camera, Minecraft.m_91087_().getPartialTick());
    }

    // Ticks selnonor with the coremod
    public static void tickServer() {
        tickMetapotentFlashfursNoEvent();
    }

    // Renders the metapotent flashfurs
    public static void renderMetapotentFlashfursNoEvent(PoseStack poseStack, Camera camera) {

        // Read once so every object in this frame uses the same interpolation value.
        float partialTick = getPartialTick();

        // Turns on the light layer
        Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();

        // Index loop so a null slot is just skipped.
        for (int i = 0; i < metapotentSelnonorList.size(); i++) {

            if (metapotentSelnonorList.get(i) != null) {
                // Each object's translation and rotation are pushed here and popped at the end of
                // its iteration, so they do not pile up across objects.
                poseStack.m_85836_();
                MetapotentSelnonor metapotentSelnonor = metapotentSelnonorList.get(i);

                // Creates the renderer to render the metapotent flashfurs
                MetapotentSelnonorRenderer metapotentSelnonorRenderer = new MetapotentSelnonorRenderer(
                        new EntityRendererProvider.Context(Minecraft.m_91087_().m_91290_(),
                        Minecraft.m_91087_().m_91291_(),
                        Minecraft.m_91087_().m_91289_(),
                        Minecraft.m_91087_().m_91290_().m_234586_(),
                        Minecraft.m_91087_().m_91098_(),
                        Minecraft.m_91087_().m_167973_(),
                        Minecraft.m_91087_().f_91062_
                ));

                // The Metapotent Selnonor Entity which is updated to match the Metapotent Flashfurs
                MetapotentSelnonorEntity metapotentSelnonorEntity = new MetapotentSelnonorEntity(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), Minecraft.m_91087_().f_91073_);

                // Positions are made relative to the camera, because the pose stack is in camera
                // space at this stage.
                poseStack.m_85837_(
                        (metapotentSelnonor.getPos().f_82479_) - camera.m_90583_().f_82479_,
                        (metapotentSelnonor.getPos().f_82480_) - camera.m_90583_().f_82480_,
                        (metapotentSelnonor.getPos().f_82481_) - camera.m_90583_().f_82481_);

                // Updates the entity
                metapotentSelnonorEntity.metapotentSelnonor = metapotentSelnonor;
                metapotentSelnonorEntity.m_7678_(
                        metapotentSelnonor.getPos().f_82479_,
                        metapotentSelnonor.getPos().f_82480_,
                        metapotentSelnonor.getPos().f_82481_,
                        metapotentSelnonor.getRotY(partialTick),
                        metapotentSelnonor.getRotX(partialTick)
                );

                metapotentSelnonorEntity.f_19797_ = metapotentSelnonor.tickCount;
                metapotentSelnonorEntity.isEntity = false;


                // Updates the walking animation
                metapotentSelnonorEntity.f_267362_.m_267771_(metapotentSelnonor.walkAnimation.m_267731_());
                // A private field of WalkAnimationState is set reflectively to the interpolated
                // value at partialTick, so the walk animation eases between ticks. Only
                // IllegalAccessException is caught and printed.
                try {
                    Field field = ObfuscationReflectionHelper.findField(WalkAnimationState.class, "f_267358_");
                    field.setAccessible(true);
                    field.set(metapotentSelnonorEntity.f_267362_, metapotentSelnonor.walkAnimation.m_267590_(partialTick));
                } catch (IllegalAccessException e) {
                    System.err.println(e);
                }


                // Turns the model to the interpolated Y rotation.
                poseStack.m_252781_(Axis.f_252392_.m_252977_(metapotentSelnonor.getRotY(partialTick)));

                // Renders the model on screen
                metapotentSelnonorRenderer.m_7392_(metapotentSelnonorEntity, 0.0F, partialTick, poseStack, Minecraft.m_91087_().m_91269_().m_110104_(), LightTexture.f_173040_);

                // Pops the current pose from the pose stack
                poseStack.m_85849_();
            }
        }

        // Turns off the light layer
        Minecraft.m_91087_().f_91063_.m_109154_().m_109891_();
    }

    // Returns the partial tick
    public static float getPartialTick() {
        // Milliseconds since the last tick over 50 ms per tick, e.g. 25 ms gives 0.5. The value is
        // not clamped and exceeds 1 when no tick has run for over 50 ms.
        return (Util.m_137550_() - lastTime) / 50.0F;
    }


    @SubscribeEvent
    public static void tickMetapotentFlashfurs(TickEvent.ServerTickEvent event) {
        // Ticks only in the START phase. It skips while m_91104_() is true and when transformed
        // classes already drive ticking through tickServer, so each object is ticked at most once
        // per server tick.
        if (event.phase == TickEvent.Phase.START) {
            if (!Minecraft.m_91087_().m_91104_() && !OmniMobs.CLASSES_TRANSFORMED) tickMetapotentFlashfursNoEvent();
        }
    }

    public static void tickMetapotentFlashfursNoEvent() {
        try {
            try {
                if (!isLoaded && Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().m_91092_() != null) {
                    // The load waits until m_129921_() on the integrated server is at least 1.
                    if (Minecraft.m_91087_().m_91092_().m_129921_() >= 1) {
                        isLoaded = true;
                        loadMetapotentFlashfurs(Minecraft.m_91087_().m_91092_());
                    }
                }
            }
            catch (Exception e) {
                OmniMobs.logErr("Error loading Metapotent Flashfurs.");
                e.printStackTrace();
            }

            // If a ConcurrentModificationException escapes this loop, the rest of the tick,
            // including lastTime and updateEventBus, is skipped.
            for (MetapotentSelnonor metapotentSelnonor : metapotentSelnonorList) {
                if (metapotentSelnonor != null) {
                    try {
                        // Failures are caught per object, so one failing tick does not stop the
                        // others.
                        metapotentSelnonor.tick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Stamped after ticking, so partial ticks count from the end of this tick.
            lastTime = Util.m_137550_();

            updateEventBus();
        }
        catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }


    public static void add(MetapotentSelnonor metapotentSelnonor) {

        // The fallback messages are logged only when the first object joins an empty list.
        if (metapotentSelnonorList.isEmpty()) {
            if (Config.coremod) {
                if (!OmniMobs.AGENT_ENABLED && Minecraft.m_91087_().f_91074_ != null) {
                    OmniMobs.logErrGame("Agent wasn't attached to the game.");
                }
                if (!OmniMobs.CLASSES_TRANSFORMED && Minecraft.m_91087_().f_91074_ != null) {
                    OmniMobs.logErrGame("Classes weren't transformed.");
                }
            }
            else {
                OmniMobs.logGame("Coremod was disabled in the config.");
            }

            if (!(OmniMobs.AGENT_ENABLED && OmniMobs.CLASSES_TRANSFORMED)) {
                OmniMobs.logGame("Metapotent Selnonor is using events as a fallback. He isn't at his full power!");
            }
        }

        metapotentSelnonorList.add(metapotentSelnonor);
        // Makes the bar visible and adds every ServerPlayer in the object's level, so players
        // present when it is added see the bar.
        metapotentSelnonor.bossEvent.m_8321_(true);

        for (Player player : metapotentSelnonor.level().m_6907_()) {
            if (player instanceof ServerPlayer serverPlayer) {
                metapotentSelnonor.bossEvent.m_6543_(serverPlayer);
            }
        }
    }

    /**
     * Null-safe for the argument and its bossEvent; the list removal runs in either case.
     */
    public static void remove(MetapotentSelnonor metapotentSelnonor) {
        if (metapotentSelnonor != null && metapotentSelnonor.bossEvent != null) {
            metapotentSelnonor.bossEvent.m_8321_(false);

            for (Player player : metapotentSelnonor.level().m_6907_()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    metapotentSelnonor.bossEvent.m_6539_(serverPlayer);
                }
            }
        }

        // Removes only the first matching entry.
        metapotentSelnonorList.remove(metapotentSelnonor);
    }

    public static void clear() {
        for (MetapotentSelnonor metapotentSelnonor : metapotentSelnonorList) {
            // Hides each bar and removes its players before the list is emptied, so no bar stays
            // on screen.
            metapotentSelnonor.bossEvent.m_8321_(false);

            for (Player player : metapotentSelnonor.level().m_6907_()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    metapotentSelnonor.bossEvent.m_6539_(serverPlayer);
                }
            }
        }

        metapotentSelnonorList.clear();
    }


    @SubscribeEvent
    public static void unloadLevel(final LevelEvent.Unload event) {

        try {
            // Saves and clears the list when the overworld unloads
            if (event.getLevel().m_7654_() != null) {
                // Only the overworld's unload triggers this; other dimensions unloading leave the
                // list alone.
                if (event.getLevel() == event.getLevel().m_7654_().m_129783_()) {

                    // Must come before clear, which empties the list being written.
                    saveMetapotentFlashfurs(event);

                    clear();
                    // With the list now empty, this puts back a plain event bus.
                    updateEventBus();
                    isLoaded = false;
                }
            }
        }
        catch (Exception e) {
            OmniMobs.logErr("Failed to save Metapotent Flashfurs.");
            e.printStackTrace();
        }
    }

    public static void updateEventBus()
    {
        // A non-empty list means the wrapper is needed; the exact class check stops the wrapper
        // being wrapped again, and the current bus is handed to the new one.
        if (!metapotentSelnonorList.isEmpty()) {
            if (MinecraftForge.EVENT_BUS.getClass() != MetapotentSelnonorEventBus.class) {
                MinecraftForge.EVENT_BUS = new MetapotentSelnonorEventBus(new BusBuilderImpl(), MinecraftForge.EVENT_BUS);
            }
        }
        else
        {
            if (MinecraftForge.EVENT_BUS instanceof MetapotentSelnonorEventBus metapotentSelnonorEventBus) {
                // Restores only when the bus is the wrapper; it is given a fresh EventBus.
                metapotentSelnonorEventBus.restoreEventBus(new EventBus(new BusBuilderImpl()));
            }
        }
    }


    /**
     * Each object becomes one line of "name=value;" pairs, with a Vec3 written as x,y,z, e.g.
     * "a=3;p=1.0,64.0,-3.5;". Field types other than primitives and Vec3 are not written.
     */
    public static void saveMetapotentFlashfurs(final LevelEvent.Unload event) {

        if (event.getLevel().m_7654_() != null) {
            if (event.getLevel() == event.getLevel().m_7654_().m_129783_()) {
                OmniMobs.log("Saving Metapotent Flashfurs.");
                // Saving
                if (!metapotentSelnonorList.isEmpty()) {
                    for (MetapotentSelnonor metapotentSelnonor : metapotentSelnonorList) {
                        StringBuilder metapotentSelnonorFile = new StringBuilder();

                        // Cycles the field and saves the variables
                        for (Field field : MetapotentSelnonor.class.getDeclaredFields()) {

                            // Only fields whose sole modifier is final are skipped; a private final
                            // field has other bits set and is still written.
                            if (field.getModifiers() != Modifier.FINAL) {
                                field.setAccessible(true);

                                if (field.getType().isPrimitive()) {
                                    try {
                                        // Primitives are boxed by field.get, so toString gives
                                        // their plain text form.
                                        metapotentSelnonorFile.append(field.getName()).append("=").append(field.get(metapotentSelnonor).toString()).append(";");
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else if (field.getType() == Vec3.class) {
                                    try {
                                        Vec3 pos = (Vec3) field.get(metapotentSelnonor);
                                        metapotentSelnonorFile.append(field.getName()).append("=").append(pos.f_82479_).append(",").append(pos.f_82480_).append(",").append(pos.f_82481_).append(";");
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        try {
                            // The file index comes from the list position; a write failure is
                            // logged and that entity is not saved.
                            writeFile(event.getLevel().m_7654_(), metapotentSelnonorFile.toString(), "metapotent_selnonor_" + metapotentSelnonorList.indexOf(metapotentSelnonor) + "." + FILE_EXTENSION);
                        } catch (IOException e) {
                            OmniMobs.logErr("Failed to save a Metapotent Flashfur.");
                            e.printStackTrace();
                        }
                    }
                }
                OmniMobs.log("Metapotent Flashfurs saved.");
            }
        }
    }


    public static void loadMetapotentFlashfurs(MinecraftServer server) {

        if (server == null) {
            return;
        }

        OmniMobs.log("Loading Metapotent Flashfurs...");

        // The world's own folder, wherever the game keeps it
        String worldFolder = Objects.requireNonNull(server.m_129843_(new LevelResource("")).toString());

        File directory = new File(worldFolder + "/metapotent_flashfurs");

        // Checks if the directory is created or not
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Loading; a file that cannot be read keeps the folder from being cleared below
        boolean unread = false;
        // Files without the extension are ignored.
        for (File f : directory.listFiles()) if (f.getName().endsWith("." + FILE_EXTENSION)) {
            try {

                if (Minecraft.m_91087_().m_91092_() != null) {
                    // Starts from the zero vector with zero rotations in the integrated server's
                    // overworld; the read fields then overwrite these values.
                    MetapotentSelnonor metapotentSelnonor = new MetapotentSelnonor(Vec3.f_82478_, 0.0F, 0.0F, Minecraft.m_91087_().m_91092_().m_129783_());

                    // String.split drops trailing empty pieces, so the final ";" adds no empty
                    // entry.
                    for (String s : readFile(server, f.getName()).split(";")) {
                        try {
                            // A piece without "=" has no split[1], and the resulting
                            // ArrayIndexOutOfBoundsException is caught, skipping only that entry.
                            String[] split = s.split("=");

                            Field declaredField = MetapotentSelnonor.class.getDeclaredField(split[0]);
                            declaredField.setAccessible(true);

                            // Static and final fields and one named "level" are skipped, even
                            // though saving writes static primitives.
                            if (!Modifier.isStatic(declaredField.getModifiers()) && !Modifier.isFinal(declaredField.getModifiers()) && !declaredField.getName().equals("level")) {

                                if (declaredField.getType() == double.class) {
                                    // Parse failures throw NumberFormatException, a kind of
                                    // IllegalArgumentException, so they are caught and that field
                                    // keeps its default. Boolean.parseBoolean gives false for any
                                    // text other than "true". Types not handled here, such as
                                    // long, are skipped silently even though saving writes them.
                                    declaredField.set(metapotentSelnonor, Double.parseDouble(split[1]));
                                }
                                else if (declaredField.getType() == int.class) {
                                    declaredField.set(metapotentSelnonor, Integer.parseInt(split[1]));
                                }
                                else if (declaredField.getType() == boolean.class) {
                                    declaredField.set(metapotentSelnonor, Boolean.parseBoolean(split[1]));
                                }
                                else if (declaredField.getType() == float.class) {
                                    declaredField.set(metapotentSelnonor, Float.parseFloat(split[1]));
                                }
                                else if (declaredField.getType() == Vec3.class) {
                                    String[] values = split[1].split(",");
                                    declaredField.set(metapotentSelnonor, new Vec3(Double.parseDouble(values[0]), Double.parseDouble(values[1]), Double.parseDouble(values[2])));
                                }
                            }
                        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException | ArrayIndexOutOfBoundsException e) {

                        }
                    }

                    // Goes through add, so the boss bar is shown and players are added as for a
                    // new object.
                    add(metapotentSelnonor);
                }
            } catch (IOException readException) {
                OmniMobs.logErr("Failed to read " + f.getName() + ".");
                readException.printStackTrace();
                unread = true;
            }
        }

        // Files are deleted only when every file was read, so an unread file stays on disk.
        if (!unread && Minecraft.m_91087_().m_91092_() != null) {
            // Files are deleted after loading (all were read), so on-disk copies exist only from
            // an overworld unload until the next load.
            clearDirectory(Minecraft.m_91087_().m_91092_(), FILE_EXTENSION);
        }
    }

    /**
     * Builds the text one char at a time while the reader reports ready, using the platform's
     * default charset.
     */
    public static String readFile(MinecraftServer server, String name) throws IOException {

        String worldFolder = Objects.requireNonNull(server.m_129843_(new LevelResource("")).toString());
        ArrayList<Character> text = new ArrayList<>();

        FileReader fileReader = new FileReader(worldFolder + "/metapotent_flashfurs/" + name);

        while (fileReader.ready()) {
            text.add((char) fileReader.read());
        }

        StringBuilder string = new StringBuilder();
        for (Character character : text) {
            string.append(character);
        }

        fileReader.close();
        return string.toString();
    }

    public static void writeFile(MinecraftServer server, String content, String name) throws IOException {

        String worldFolder = Objects.requireNonNull(server.m_129843_(new LevelResource("")).toString());

        File directory = new File(worldFolder + "/metapotent_flashfurs");
        // mkdir creates only the last folder, which is enough because the world folder already
        // exists.
        directory.mkdir();

        // FileWriter replaces an existing file of the same name, so two objects with the same list
        // index write over each other.
        FileWriter fileWriter = new FileWriter(worldFolder + "/metapotent_flashfurs/" + name);

        fileWriter.write(content);

        fileWriter.close();
    }

    /**
     * Removes only regular files ending in the given extension; subfolders and other files stay,
     * and a failed delete is not reported.
     */
    public static void clearDirectory(MinecraftServer server, String fileExtension) {

        String worldFolder = Objects.requireNonNull(server.m_129843_(new LevelResource("")).toString());

        File directory = new File(worldFolder + "/metapotent_flashfurs");

        if (directory.exists()) {
            for(File file: Objects.requireNonNull(directory.listFiles())) {
                if (file.getName().endsWith("." + fileExtension) && !file.isDirectory()) {
                    file.delete();
                }
            }
        }
    }
}
