package selnonor.omnimobs.entities.anticheat;

import selnonor.omnimobs.entities.base.BossEntity;

/**
 * A boss's health as stored in DATA_BOSS_HEALTH, read and written past the boss's own overrides.
 */
public class HealthManager {

    public static boolean isAlive(BossEntity bossEntity) {
        return !bossEntity.m_213877_() && getHealth(bossEntity) > 0;
    }

    public static float getHealth(BossEntity bossEntity) {
        return bossEntity.m_20088_().m_135370_(BossEntity.DATA_BOSS_HEALTH);
    }

    // Unclamped, as the boss's own setBossHealth is not.
    public static void setHealth(BossEntity bossEntity, float health) {
        bossEntity.m_20088_().m_135381_(BossEntity.DATA_BOSS_HEALTH, health);
    }
}
