/*
 * Four definitions are built once, when the class loads. idle and walk pass through one more
 * builder step, m_232274_, which swipe and shockwave skip.
 */
package selnonor.omnimobs.animations;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Placeholder animations: the lengths the Selnonor's timers use, with no keyframes yet.
 */
public class SelnonorAnimation {
    public static final AnimationDefinition idle = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_().m_232282_();
    public static final AnimationDefinition swipe = AnimationDefinition.Builder.m_232275_(0.5F).m_232282_();
    /**
     * shockwave, at 3.0, is the longest of the four, and swipe, at 0.5, the shortest.
     */
    public static final AnimationDefinition shockwave = AnimationDefinition.Builder.m_232275_(3.0F).m_232282_();
    public static final AnimationDefinition walk = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_().m_232282_();
}
