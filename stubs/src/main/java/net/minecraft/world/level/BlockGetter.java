// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockGetter: only the members this mod calls or overrides.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);

	// Walks the blocks along the ray, start block first; the hit is the first non-air block.
	default BlockHitResult m_45547_(ClipContext context) {
		Vec3 a = context.m_45702_(), b = context.m_45693_(), d = b.m_82546_(a);
		int[] p = {Mth.m_14107_(a.f_82479_), Mth.m_14107_(a.f_82480_), Mth.m_14107_(a.f_82481_)}, step = new int[3];
		double[] from = {a.f_82479_, a.f_82480_, a.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_}, delta = new double[3], next = new double[3];
		for (int i = 0; i < 3; i++) {
			step[i] = (int) Math.signum(dir[i]);
			delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dir[i]);
			next[i] = step[i] > 0 ? (p[i] + 1 - from[i]) * delta[i] : step[i] < 0 ? (from[i] - p[i]) * delta[i] : Double.POSITIVE_INFINITY;
		}
		for (double t = 0.0; t <= 1.0; ) {
			BlockPos pos = new BlockPos(p[0], p[1], p[2]);
			if (!m_8055_(pos).m_60795_()) return new BlockHitResult(pos, false);
			int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
			t = next[i];
			p[i] += step[i];
			next[i] += delta[i];
		}
		return new BlockHitResult(BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_), true);
	}
}
