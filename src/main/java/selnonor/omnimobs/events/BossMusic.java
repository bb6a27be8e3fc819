/*
 * Plays looping boss themes for each player by looking for four entity types near them on every
 * player tick. For each type it searches a box around the player. While any instance is there, a
 * countdown stored in the player's persistent data decides when the theme is played again. Once
 * none remain, the countdown is cleared and, on the server side, a stopsound command cuts the
 * theme off for that player. The four checks run one after another with separate keys, so several
 * themes can sound at once.
 */
package selnonor.omnimobs.events;

import selnonor.omnimobs.entities.Alarm;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;
import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.entities.IronGolem;
import selnonor.omnimobs.init.SoundInit;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BossMusic {

    /**
     * Runs on both sides. The guard below limits only the client, where just its own player is
     * handled.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // A client also ticks the other players it sees; only its own player's ticks play the themes
        if (player.m_9236_().m_5776_() && !player.m_7578_()) return;

        // Selnonor
        if (!player.m_9236_().m_6443_(Selnonor.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 1064.0, 1064.0, 1064.0), entity -> true).isEmpty()) {
            // Reached only while the box, built from the player's coordinates and 1064 for each
            // axis, holds at least one Selnonor; the predicate accepts every one found. A count of
            // zero or less starts the theme.
            if (player.getPersistentData().m_128459_("omnimobsSelnonorTheme") <= 0) {
                // Played at the player's own coordinates in the RECORDS category.
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundInit.SELNONOR_THEME.get(), SoundSource.RECORDS, 1.0F, 1.0F, false);
                // Set before the decrement below, which runs on every call including this one. So
                // 5800 becomes 5799 at once and reaches 0 after 5799 further calls, and the theme
                // replays on the call after that: replays come 5800 calls apart.
                player.getPersistentData().m_128347_("omnimobsSelnonorTheme", 5800);
            }
            // Lowered once per call while a Selnonor is in range, whether or not the theme was
            // just started.
            player.getPersistentData().m_128347_("omnimobsSelnonorTheme", player.getPersistentData().m_128459_("omnimobsSelnonorTheme") - 1);
        }
        else {
            // Zeroing here makes the theme restart at once when a Selnonor is found again, instead
            // of waiting out the old count.
            if (player.getPersistentData().m_128459_("omnimobsSelnonorTheme") > 0) {
                player.getPersistentData().m_128347_("omnimobsSelnonorTheme", 0);
            }
            // The stopsound command goes out only on the server side. It is sent on every call
            // while no Selnonor is in range, not only when one leaves.
            if (!player.m_9236_().m_5776_()) {
                if (player.m_20194_() != null) {
                    // Runs at permission level 4 with the player as @s, so only this player's
                    // omnimobs:selnonor_theme is stopped.
                    player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(), player.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null, 4, player.m_7755_().getString(), player.m_5446_(), player.m_9236_().m_7654_(), player), "stopsound @s * omnimobs:selnonor_theme");
                }
            }
        }

        // Selnonor Metapotent
        if (!player.m_9236_().m_6443_(MetapotentSelnonorEntity.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 1064.0, 1064.0, 1064.0), entity -> true).isEmpty()) {
            // Same scheme as the Selnonor block, with its own key so the two countdowns never
            // affect each other.
            if (player.getPersistentData().m_128459_("omnimobsSelnonorMetapotentTheme") <= 0) {
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundInit.METAPOTENT_SELNONOR_THEME.get(), SoundSource.RECORDS, 1.0F, 1.0F, false);
                // 8240 calls between replays, counted the same way as the Selnonor theme.
                player.getPersistentData().m_128347_("omnimobsSelnonorMetapotentTheme", 8240);
            }
            player.getPersistentData().m_128347_("omnimobsSelnonorMetapotentTheme", player.getPersistentData().m_128459_("omnimobsSelnonorMetapotentTheme") - 1);
        }
        else {
            if (player.getPersistentData().m_128459_("omnimobsSelnonorMetapotentTheme") > 0) {
                player.getPersistentData().m_128347_("omnimobsSelnonorMetapotentTheme", 0);
            }
            if (!player.m_9236_().m_5776_()) {
                if (player.m_20194_() != null) {
                    player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(), player.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null, 4, player.m_7755_().getString(), player.m_5446_(), player.m_9236_().m_7654_(), player), "stopsound @s * omnimobs:metapotent_selnonor_theme");
                }
            }
        }

        // Iron Golem
        if (!player.m_9236_().m_6443_(IronGolem.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 1064.0, 1064.0, 1064.0), entity -> true).isEmpty()) {
            // Same box and countdown logic for IronGolem, with 4440 as the start value.
            if (player.getPersistentData().m_128459_("omnimobsIronGolemTheme") <= 0) {
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundInit.IRON_GOLEM_THEME.get(), SoundSource.RECORDS, 1.0F, 1.0F, false);
                // By the same trace as the Selnonor theme, replays come 4440 calls apart.
                player.getPersistentData().m_128347_("omnimobsIronGolemTheme", 4440);
            }
            player.getPersistentData().m_128347_("omnimobsIronGolemTheme", player.getPersistentData().m_128459_("omnimobsIronGolemTheme") - 1);
        }
        else {
            if (player.getPersistentData().m_128459_("omnimobsIronGolemTheme") > 0) {
                player.getPersistentData().m_128347_("omnimobsIronGolemTheme", 0);
            }
            if (!player.m_9236_().m_5776_()) {
                if (player.m_20194_() != null) {
                    player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(), player.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null, 4, player.m_7755_().getString(), player.m_5446_(), player.m_9236_().m_7654_(), player), "stopsound @s * omnimobs:iron_golem_theme");
                }
            }
        }

        // Alarm
        if (!player.m_9236_().m_6443_(Alarm.class, AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 1064.0, 1064.0, 1064.0), entity -> true).isEmpty()) {
            // Alarm check, same scheme, with 9480 calls between replays under its own key.
            if (player.getPersistentData().m_128459_("omnimobsAlarmTheme") <= 0) {
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundInit.ALARM_THEME.get(), SoundSource.RECORDS, 1.0F, 1.0F, false);
                player.getPersistentData().m_128347_("omnimobsAlarmTheme", 9480);
            }
            player.getPersistentData().m_128347_("omnimobsAlarmTheme", player.getPersistentData().m_128459_("omnimobsAlarmTheme") - 1);
        }
        else {
            if (player.getPersistentData().m_128459_("omnimobsAlarmTheme") > 0) {
                player.getPersistentData().m_128347_("omnimobsAlarmTheme", 0);
            }
            if (!player.m_9236_().m_5776_()) {
                if (player.m_20194_() != null) {
                    // Stops only omnimobs:alarm_theme, so any of the other three themes still in
                    // range keep playing.
                    player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(), player.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null, 4, player.m_7755_().getString(), player.m_5446_(), player.m_9236_().m_7654_(), player), "stopsound @s * omnimobs:alarm_theme");
                }
            }
        }
    }
}
