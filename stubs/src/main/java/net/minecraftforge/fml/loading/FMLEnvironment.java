// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment: only the members this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // Set by ModLoader.loadMods from its argument (FML sets it from the launch target).
    public static Dist dist;
}
