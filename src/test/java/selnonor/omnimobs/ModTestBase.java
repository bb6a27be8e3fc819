package selnonor.omnimobs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod as Forge would (once per JVM, as FML does) and opens a fresh singleplayer world for
 * each test: flat ground, one survival player at (0, 64, 0).
 */
public abstract class ModTestBase {
    private static int worlds;
    protected Minecraft minecraft;
    protected String worldName;

    @BeforeAll
    static void loadMods() {
        ModLoader.loadMods(Dist.CLIENT);
    }

    @BeforeEach
    void openWorld() throws IOException {
        worldName = "test-" + getClass().getSimpleName() + "-" + worlds++;
        deleteSave();
        Commands.RECORDED.clear();
        SimpleChannel.SENT_LOG.clear();
        minecraft = Minecraft.startSingleplayer(worldName);
    }

    @AfterEach
    void closeWorld() throws IOException {
        if (minecraft.m_91092_() != null) minecraft.stopSingleplayer();
        deleteSave();
    }

    protected void deleteSave() throws IOException {
        Path save = Path.of("saves", worldName);
        if (!Files.exists(save)) return;
        try (Stream<Path> files = Files.walk(save)) {
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
        }
    }

    protected ServerLevel level() {
        return minecraft.m_91092_().m_129783_();
    }

    protected ServerPlayer player() {
        return level().m_6907_().get(0);
    }

    // As /summon does: made through its type, placed, added to the level.
    protected <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level());
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level().m_7967_(entity);
        return entity;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) minecraft.runTick();
    }

    // Ticks until the condition holds, at most max ticks; for the mod's random moves.
    protected boolean tickUntil(int max, BooleanSupplier condition) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) return true;
            minecraft.runTick();
        }
        return condition.getAsBoolean();
    }

    protected List<String> commands() {
        return Commands.RECORDED.stream().map(Commands.Recorded::command).toList();
    }

    // The client's copy of a server entity.
    protected Entity onClient(Entity entity) {
        return minecraft.f_91073_.m_6815_(entity.m_19879_());
    }
}
