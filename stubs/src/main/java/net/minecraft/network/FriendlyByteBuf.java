// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: only the members this mod calls or overrides.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

// A growable byte buffer (vanilla wraps netty's ByteBuf): writes append, reads start at the beginning.
public class FriendlyByteBuf {
	private byte[] data = new byte[64];
	private int writerIndex, readerIndex;

	private ByteBuffer write(int n) {
		if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
		ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
		writerIndex += n;
		return b;
	}
	private ByteBuffer read(int n) {
		if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
		ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
		readerIndex += n;
		return b;
	}
	public FriendlyByteBuf writeInt(int v) { write(4).putInt(v); return this; }
	public int readInt() { return read(4).getInt(); }
	public FriendlyByteBuf writeDouble(double v) { write(8).putDouble(v); return this; }
	public double readDouble() { return read(8).getDouble(); }
}
