package selnonor.omnimobs.entities.metapotent_selnonor;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.phys.Vec3;

/**
 * A Metapotent Flashfur: a Metapotent Selnonor that is no entity. MetapotentSelnonorLevel ticks,
 * draws, saves and loads it; the save writes its primitive and Vec3 fields by reflection, and
 * loading skips the field named level.
 */
public class MetapotentSelnonor {
    private Vec3 pos;
    private float rotY;
    private float rotX;
    private float rotYO;
    private float rotXO;
    public int tickCount;
    private ServerLevel level;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    // The overlay draws this exact name as the special boss with no entity
    public final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Omni-Mobs:Metapotent Selnonor"), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS);

    public MetapotentSelnonor(Vec3 pos, float rotY, float rotX, ServerLevel level) {
        this.pos = pos;
        this.rotY = this.rotYO = rotY;
        this.rotX = this.rotXO = rotX;
        this.level = level;
    }

    public Vec3 getPos() {
        return pos;
    }

    // Between last tick's rotation and this tick's.
    public float getRotY(float partialTick) {
        return Mth.m_14179_(partialTick, rotYO, rotY);
    }

    public float getRotX(float partialTick) {
        return Mth.m_14179_(partialTick, rotXO, rotX);
    }

    public ServerLevel level() {
        return level;
    }

    public void tick() {
        tickCount++;
        rotYO = rotY;
        rotXO = rotX;
        for (ServerPlayer player : level.m_6907_()) {
            bossEvent.m_6543_(player);
        }
    }
}
