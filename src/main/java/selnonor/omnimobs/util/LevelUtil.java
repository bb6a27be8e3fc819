package selnonor.omnimobs.util;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Runs commands on the server, silently and with permission level 4. On the client side they do
 * nothing.
 */
public class LevelUtil {

    public static void runCommand(Entity entity, String command) {
        runCommand(entity, entity.m_20182_(), command);
    }

    // The command runs as the entity (so @s is it), but at the given position.
    public static void runCommand(Entity entity, Vec3 pos, String command) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, pos, entity.m_20155_(), level, 4, entity.m_7755_().getString(), entity.m_5446_(), level.m_7654_(), entity).m_81324_(), command);
        }
    }

    public static void runCommand(Level level, Vec3 pos, String command) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, pos, Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), null).m_81324_(), command);
        }
    }
}
