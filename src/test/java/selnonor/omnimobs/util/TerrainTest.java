/*
 * Checks MiscUtil's block-editing helpers on the test level. explode queues air commands and
 * clears one block type nearby, largeExplode removes wall blocks, and destroyLeaves and
 * generateSphere clear blocks within a radius. findPositionsInLine spaces points evenly between
 * two ends. Walls are built by box, whose shell gets its own block type on the +x face so a test
 * can tell which face a command hit.
 */
package selnonor.omnimobs.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import selnonor.omnimobs.ModTestBase;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class TerrainTest extends ModTestBase {

    // Walls of a closed cube of radius r around (0, 100, 0): the +x wall of one block, the others of another.
    private List<BlockPos> box(int r, Block xWall, Block rest) {
        List<BlockPos> walls = new ArrayList<>();
        for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
            // Keeps only the shell: a point whose largest offset is below r lies inside. For r 3
            // that leaves 7³ − 5³ = 218 positions.
            if (Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z))) < r) continue;
            walls.add(new BlockPos(x, 100 + y, z));
            set(walls.get(walls.size() - 1), x == r ? xWall : rest);
        }
        return walls;
    }

    private void set(BlockPos pos, Block block) {
        // Flag 3 both updates neighbours and sends the change to clients.
        level().m_7731_(pos, block.m_49966_(), 3);
    }

    private boolean is(int x, int y, int z, Block block) {
        return level().m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    @Test
    void explodeQueuesAirForHitBlocksButNeverBedrockAndClearsLeavesAround() {
        box(4, Blocks.f_50069_, Blocks.f_50752_);
        set(new BlockPos(1, 100, 0), Blocks.f_50050_);
        set(new BlockPos(0, 100, -10), Blocks.f_50050_);
        MiscUtil.explode(0.5, 100, 0.5, 4, level());
        // The block one step from the centre is cleared at once, while the same block ten away is
        // not.
        assertTrue(is(1, 100, 0, Blocks.f_50016_));
        assertTrue(is(0, 100, -10, Blocks.f_50050_));
        assertFalse(Commands.RECORDED.isEmpty());
        // Every queued command sets air at x 4, the +x wall, so the other walls' block is never
        // queued; the wall itself still stands because only a command was queued.
        for (Commands.Recorded command : Commands.RECORDED) {
            assertEquals("setblock ~ ~ ~ air", command.command());
            assertEquals(4, command.position().f_82479_);
        }
        assertTrue(is(4, 100, 0, Blocks.f_50069_));
    }

    @Test
    void largeExplodeRemovesTheBlocksItsRaysHit() {
        List<BlockPos> walls = box(3, Blocks.f_50069_, Blocks.f_50069_);
        MiscUtil.largeExplode(0.5, 99, 0.5, 1, level());
        // Passes if any single wall block is gone, so it shows that the rays reach the walls, not
        // which blocks they remove.
        assertTrue(walls.stream().anyMatch(pos -> level().m_8055_(pos).m_60795_()));
    }

    @Test
    void destroyLeavesAndGenerateSphereClearTheirRadius() {
        set(new BlockPos(1, 101, 1), Blocks.f_50050_);
        set(new BlockPos(2, 102, 2), Blocks.f_50050_);
        set(new BlockPos(1, 100, 0), Blocks.f_50069_);
        MiscUtil.destroyLeaves(0, 100, 0, 3, level());
        // The results fit a spherical radius: (1, 101, 1) lies √3 ≈ 1.73 from the centre and is
        // cleared, while (2, 102, 2) lies √12 ≈ 3.46 away and is kept even though it is inside a
        // cube of radius 3. The block of another type next to the centre stays.
        assertTrue(is(1, 101, 1, Blocks.f_50016_));
        assertTrue(is(2, 102, 2, Blocks.f_50050_));
        assertTrue(is(1, 100, 0, Blocks.f_50069_));

        MiscUtil.generateSphere(0, 63, 0, 2, level());
        // Radius 2 around (0, 63, 0) clears the point 2 below the centre and (1, 62, 1) at √3,
        // while (−2, 61, −2) at √12 keeps its block.
        assertTrue(is(0, 63, 0, Blocks.f_50016_));
        assertTrue(is(0, 61, 0, Blocks.f_50016_));
        assertTrue(is(1, 62, 1, Blocks.f_50016_));
        assertTrue(is(-2, 61, -2, Blocks.f_50069_));
    }

    @Test
    void findPositionsInLineIncludesBothEndsAndRefusesTooManySteps() {
        // The expected values fit ceil(distance / spacing) steps: 10 / 3 rounds up to 4 steps of
        // 2.5, which gives 5 points including both ends.
        assertEquals(List.of(new Vec3(0, 0, 0), new Vec3(2.5, 0, 0), new Vec3(5, 0, 0), new Vec3(7.5, 0, 0), new Vec3(10, 0, 0)),
                MiscUtil.findPositionsInLine(0, 0, 0, 10, 0, 0, 3));
        // Equal ends give a single point even with a spacing of 0, while distinct ends with a
        // spacing of 0 give nothing.
        assertEquals(List.of(new Vec3(1, 2, 3)), MiscUtil.findPositionsInLine(1, 2, 3, 1, 2, 3, 1));
        assertEquals(List.of(new Vec3(1, 2, 3)), MiscUtil.findPositionsInLine(1, 2, 3, 1, 2, 3, 0));
        assertTrue(MiscUtil.findPositionsInLine(0, 0, 0, 10, 0, 0, 0).isEmpty());
        // 10000 steps of 1 give 10001 points; one more step and the list comes back empty.
        assertEquals(10001, MiscUtil.findPositionsInLine(0, 0, 0, 10000, 0, 0, 1).size());
        assertTrue(MiscUtil.findPositionsInLine(0, 0, 0, 10001, 0, 0, 1).isEmpty());
    }
}
