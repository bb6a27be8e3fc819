// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.BlockRenderDispatcher: only the members this mod calls or overrides.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
