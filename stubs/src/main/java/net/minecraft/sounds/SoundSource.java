// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource: only the members this mod calls or overrides.
package net.minecraft.sounds;

public enum SoundSource { RECORDS, BLOCKS, HOSTILE, NEUTRAL }
