// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options: only the members this mod calls or overrides.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
	private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>(CloudStatus.FANCY);

	public OptionInstance<Integer> m_231984_() { return renderDistance; }
	public OptionInstance<CloudStatus> m_232050_() { return cloudStatus; }
}
