// The start: does Forge's part and no more. It loads the mod through the stand-in's loader, opens a singleplayer
// world (flat ground, one player, its save folder under saves/) and reads one player action per line from
// standard input. See README.md for the actions.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonor;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorLevel;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class OmniMobsExample {
    /**
     * Replaced on every open, so each action after a reopen works on the new world.
     */
    private static Minecraft minecraft;
    /**
     * How many entries of each recorded list show has already printed; counted prints only the
     * entries past this index. open resets the two sound counters and the chat counter, while
     * commandsShown and packetsShown carry over a reopen.
     */
    private static int commandsShown, packetsShown, serverSoundsShown, clientSoundsShown, messagesShown;

    public static void main(String[] args) throws Exception {
        String worldName = args.length > 0 ? args[0] : "example";
        // Mods are loaded once, before the first world is opened.
        ModLoader.loadMods(Dist.CLIENT);
        open(worldName);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            // A blank line trims to "" and splits to [""], which matches the no-op case; "  tick
            // 20 " gives ["tick", "20"].
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    // Every coordinate is required; a missing one throws
                    // ArrayIndexOutOfBoundsException, which the handler below reports.
                    case "summon" -> summon(words[1], number(words, 2), number(words, 3), number(words, 4));
                    // The game mode word is optional; without it, the mode is left as it is.
                    case "player" -> player(number(words, 1), number(words, 2), number(words, 3), words.length > 4 ? words[4] : null);
                    // The entity id must be an integer, and the amount is parsed as a double and
                    // narrowed to float.
                    case "attack" -> attack(Integer.parseInt(words[1]), (float) number(words, 2));
                    // A count of zero or less runs no ticks.
                    case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) minecraft.runTick(); }
                    case "show" -> show();
                    // Creates a flashfur with rotation 0, 0 in the overworld and hands it to
                    // MetapotentSelnonorLevel.
                    case "flashfur" -> MetapotentSelnonorLevel.add(new MetapotentSelnonor(new Vec3(number(words, 1), number(words, 2), number(words, 3)), 0.0F, 0.0F, overworld()));
                    case "reopen" -> { minecraft.stopSingleplayer(); open(worldName); }
                    // Returns directly, so the stop after the loop does not run a second time.
                    case "quit" -> { minecraft.stopSingleplayer(); return; }
                    default -> System.out.println("unknown action '" + words[0] + "' (summon, player, attack, tick, show, flashfur, reopen, quit)");
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("missing a value in '" + line.trim() + "'");
            } catch (NumberFormatException e) {
                System.out.println("not a number in '" + line.trim() + "': " + e.getMessage());
            } catch (IllegalArgumentException e) {
                // Covers an unknown entity type, an unknown entity id and an unknown game mode
                // name, and prints only their message.
                System.out.println(e.getMessage());
            }
        }
        // End of input, such as a closed stdin, also stops the world.
        minecraft.stopSingleplayer();
    }

    private static void open(String worldName) {
        minecraft = Minecraft.startSingleplayer(worldName);
        serverSoundsShown = clientSoundsShown = messagesShown = 0;
        System.out.println("opened world '" + worldName + "' (saves/" + worldName + ")");
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    private static ServerLevel overworld() {
        return minecraft.m_91092_().m_129783_();
    }

    private static ServerPlayer player() {
        // Takes the first entry of the list, so it needs at least one player in the world.
        return overworld().m_6907_().get(0);
    }

    /**
     * "summon selnonor 0 64 0" first tries "omnimobs:selnonor" and then "selnonor"; when neither
     * resolves, the resulting IllegalArgumentException is printed by main.
     */
    private static void summon(String id, double x, double y, double z) {
        // An id without a namespace is looked up in the mod's, then in the game's
        EntityType<?> type = EntityType.m_20632_(id.contains(":") ? id : "omnimobs:" + id).or(() -> EntityType.m_20632_(id))
                .orElseThrow(() -> new IllegalArgumentException("no entity type '" + id + "'"));
        Entity entity = type.m_20615_(overworld());
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        overworld().m_7967_(entity);
        // The printed id is the one that attack expects.
        System.out.println("summoned " + id + " as entity " + entity.m_19879_());
    }

    private static void player(double x, double y, double z, String gameMode) {
        ServerPlayer player = player();
        // Only the position changes; the player's two current rotation values are passed back
        // unchanged.
        player.m_7678_(x, y, z, player.m_146908_(), player.m_146909_());
        // "creative" becomes CREATIVE; a name that is not a GameType constant throws
        // IllegalArgumentException.
        if (gameMode != null) player.setGameMode(GameType.valueOf(gameMode.toUpperCase()));
    }

    // The player hits the entity, as a melee attack would.
    private static void attack(int id, float amount) {
        Entity target = overworld().m_6815_(id);
        if (target == null) throw new IllegalArgumentException("no entity " + id);
        // Prints whatever m_6469_ returns; MetapotentSelnonorEntity's override always returns
        // false, so a hit on it prints "refused".
        System.out.println("hit " + (target.m_6469_(player().m_269291_().m_269333_(player()), amount) ? "landed" : "refused"));
    }

    private static void show() {
        for (Entity entity : overworld().m_8583_()) {
            System.out.printf("entity %d %s at %.1f %.1f %.1f%s%s%n", entity.m_19879_(), ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    entity instanceof LivingEntity living ? " health " + living.m_21223_() : "", entity.m_213877_() ? " removed" : "");
        }
        for (BossEvent bar : minecraft.visibleBossEvents()) {
            System.out.printf("boss bar '%s' progress %.2f%n", bar.m_18861_().getString(), bar.m_142717_());
        }
        // lastGui stays null until something has been drawn, hence the guard.
        if (minecraft.f_91063_.lastGui != null) {
            minecraft.f_91063_.lastGui.strings.forEach(text -> System.out.println("drawn: " + text.text()));
        }
        ServerPlayer player = player();
        System.out.printf("player at %.1f %.1f %.1f health %.1f %s%n", player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_(), player.gameMode);
        // Each counter takes the list size that counted returns, so the next show starts after
        // what was printed here.
        commandsShown = counted("command", Commands.RECORDED.stream().map(Commands.Recorded::command).toList(), commandsShown);
        serverSoundsShown = counted("sound", sounds(overworld()), serverSoundsShown);
        clientSoundsShown = counted("client sound", sounds(minecraft.f_91073_), clientSoundsShown);
        packetsShown = counted("packet", SimpleChannel.SENT_LOG, packetsShown);
        messagesShown = counted("chat", minecraft.f_91074_.messages.stream().map(message -> message.getString()).toList(), messagesShown);
    }

    private static List<String> sounds(Level level) {
        return level.sounds.stream().map(sound -> sound.sound().toString()).toList();
    }

    // What was recorded since the last show, alike lines counted together.
    private static int counted(String what, List<String> recorded, int shown) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Math.min keeps subList in range when a list is shorter than the stored count. With
        // recorded [a, b, b, c] and shown 1, it prints "b" 2x and then "c" 1x, keeping first-seen
        // order, and returns 4.
        for (String text : recorded.subList(Math.min(shown, recorded.size()), recorded.size())) counts.merge(text, 1, Integer::sum);
        counts.forEach((text, count) -> System.out.println(what + " " + count + "x " + text));
        return recorded.size();
    }
}
