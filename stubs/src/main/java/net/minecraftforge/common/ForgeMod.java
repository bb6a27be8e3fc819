// Stand-in for Forge 47's net.minecraftforge.common.ForgeMod: Forge's own mod object, as its container in the mod list
// holds it. Nothing of it is called.
package net.minecraftforge.common;

public class ForgeMod {
}
