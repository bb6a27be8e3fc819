package selnonor.omnimobs.util;

/**
 * What EntityUtil.forceHurt deals: the amount plus maxHealthPercent of the target's max health,
 * the knockback, and which protections the hit ignores.
 */
public class ForceDamageSource {
    public final float amount;
    // Hits entities that report themselves invulnerable
    public final boolean ignoreInvulnerable;
    // Hits players in creative or spectator mode
    public final boolean ignoreCreative;
    public final float maxHealthPercent;
    public final float knockback;
    // A target the hit leaves alive gets its health written directly, past its own rules
    public final boolean forceSetHealth;

    public ForceDamageSource(float amount, boolean ignoreInvulnerable, boolean ignoreCreative, float maxHealthPercent, float knockback, boolean forceSetHealth) {
        this.amount = amount;
        this.ignoreInvulnerable = ignoreInvulnerable;
        this.ignoreCreative = ignoreCreative;
        this.maxHealthPercent = maxHealthPercent;
        this.knockback = knockback;
        this.forceSetHealth = forceSetHealth;
    }
}
