/*
 * Static helpers that clear blocks around a point and compute points along a line. The two
 * explosion methods fire random rays from a throwaway Husk placed at the centre and remove the
 * block each ray hits with a chance set by that block's m_60800_ value. The two ball methods walk
 * a cube of offsets and touch only those within the radius. findPositionsInLine is pure geometry
 * and does not touch the level.
 */
package selnonor.omnimobs.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class MiscUtil {

    /**
     * Clears leaves first, then casts power * 100 rays, so power 3 gives 300 rays, each removing
     * at most one block.
     */
    public static void explode(double x, double y, double z, float power, Level level) {
        // The cast binds to power before the division, so power 3.5 gives (int) 3.5 / 2 = 1 as the
        // leaf radius.
        destroyLeaves((int) x, (int) y, (int) z, (int) power / 2, level);
        for (int i = 0; i < (power) * 100; i++) {
            // A throwaway mob aimed in a random direction, used to raycast to the block that gets removed
            Husk rayCaster = new Husk(EntityType.f_20458_, level);
            rayCaster.m_6027_(x, y, z);
            rayCaster.m_146922_(MathsUtil.randFloat(-360.01f, 360.1f));
            rayCaster.m_146926_(MathsUtil.randFloat(-360.01f, 360.1f));
            rayCaster.m_5618_(rayCaster.m_146908_());
            rayCaster.m_5616_(rayCaster.m_146908_());
            rayCaster.f_19859_ = rayCaster.m_146908_();
            rayCaster.f_19860_ = rayCaster.m_146909_();
            rayCaster.f_20884_ = rayCaster.m_146908_();
            rayCaster.f_20886_ = rayCaster.m_146908_();
            // Each coordinate comes from its own identical clip, 100 blocks long from the caster's
            // eye position along its view direction. The caster is not moved between them, so all
            // three read the same hit.
            Vec3i pos = new Vec3i(rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123341_(),
                    rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123342_(),
                    rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123343_());
            // A block is removed when a roll in [0, 200) beats its m_60800_ value, so a value of
            // 50 is removed about three times in four and a value of 200 or more never is.
            // Blocks.f_50752_ is always spared.
            if (Math.random() * 200 > level.m_8055_(new BlockPos(pos)).m_60800_(level, new BlockPos(pos)) && !level.m_8055_(new BlockPos(pos)).m_60713_(Blocks.f_50752_)) {
                // Removal goes through a setblock command run at the hit position rather than a
                // direct level call.
                LevelUtil.runCommand(level, new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), "setblock ~ ~ ~ air");
            }
        }
    }

    /**
     * Same ray scheme as explode, but with no leaf pass and no excluded block, and the hit block
     * is removed through m_7471_ with false.
     */
    public static void largeExplode(double x, double y, double z, float power, Level level) {
        for (int i = 0; i < (power) * 100; i++) {
            Husk rayCaster = new Husk(EntityType.f_20458_, level);
            rayCaster.m_6027_(x, y, z);
            rayCaster.m_146922_(MathsUtil.randFloat(-360.01f, 360.1f));
            rayCaster.m_146926_(MathsUtil.randFloat(-360.01f, 360.1f));
            rayCaster.m_5618_(rayCaster.m_146908_());
            rayCaster.m_5616_(rayCaster.m_146908_());
            rayCaster.f_19859_ = rayCaster.m_146908_();
            rayCaster.f_19860_ = rayCaster.m_146909_();
            rayCaster.f_20884_ = rayCaster.m_146908_();
            rayCaster.f_20886_ = rayCaster.m_146908_();
            Vec3i pos = new Vec3i(rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123341_(),
                    rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123342_(),
                    rayCaster.m_9236_().m_45547_(new ClipContext(rayCaster.m_20299_(1.0f), rayCaster.m_20299_(1.0f).m_82549_(rayCaster.m_20252_(1.0f).m_82490_(100d)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, rayCaster)).m_82425_().m_123343_());
            if (Math.random() * 200 > level.m_8055_(new BlockPos(pos)).m_60800_(level, new BlockPos(pos))) {
                level.m_7471_(new BlockPos(pos), false);
            }
        }
    }

    /**
     * Each leaf-tagged block inside the ball is removed; about 1 in 100 first spawns a falling
     * block from its current state.
     */
    public static void destroyLeaves(int x, int y, int z, int radius, Level level) {
        int centre = 0;
        // Upper bounds are exclusive, so offsets run from -radius to radius - 1: radius 2 covers
        // -2..1 on each axis. A radius of 0 or less does nothing.
        for (int x1 = centre - radius; x1 < centre + radius; x1++) {
            for (int y1 = centre - radius; y1 < centre + radius; y1++) {
                for (int z1 = centre - radius; z1 < centre + radius; z1++) {
                    float squareDistance = (x1 - centre) * (x1 - centre) + (y1 - centre) * (y1 - centre) + (z1 - centre) * (z1 - centre);
                    // Keeps only offsets whose squared distance from the centre is at most radius
                    // squared, which turns the cube into a ball.
                    if (squareDistance <= radius * radius) {
                        BlockPos pos = new BlockPos(x + x1, y + y1, z + z1);
                        if (level.m_8055_(pos).m_204336_(BlockTags.create(new ResourceLocation("minecraft:leaves")))) {
                            if (Math.random() > 0.01) {
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_);
                            } else {
                                // Reads the state before the line below overwrites it.
                                FallingBlockEntity.m_201971_(level, pos, level.m_8055_(pos));
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same lopsided offset range as destroyLeaves, but overwrites every position in the
     * ball with the default state of Blocks.f_50016_, whatever was there.
     */
    public static void generateSphere(int x, int y, int z, int radius, Level level) {
        int centre = 0;
        for (int x1 = centre - radius; x1 < centre + radius; x1++) {
            for (int y1 = centre - radius; y1 < centre + radius; y1++) {
                for (int z1 = centre - radius; z1 < centre + radius; z1++) {
                    float squareDistance = (x1 - centre) * (x1 - centre) + (y1 - centre) * (y1 - centre) + (z1 - centre) * (z1 - centre);
                    if (squareDistance <= radius * radius) {
                        BlockPos pos = new BlockPos(x + x1, y + y1, z + z1);
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_);
                    }
                }
            }
        }
    }

    /**
     * Returns evenly spaced points from the first point to the second, both ends included, so
     * steps + 1 points.
     */
    public static List<Vec3> findPositionsInLine(double x1, double y1, double z1, double x2, double y2, double z2, double betweenDistance) {
        List<Vec3> positions = new ArrayList<>();

        // Distance 10 with betweenDistance 3 gives ceil(3.33) = 4 steps: 5 points 2.5 apart. A
        // betweenDistance of 0 with a nonzero distance casts infinity to Integer.MAX_VALUE. A
        // negative one gives negative steps, so no points are produced.
        int steps = (int) Math.ceil(MathsUtil.distance(x1, y1, z1, x2, y2, z2) / betweenDistance);

        // More than 10000 steps yields an empty list rather than a truncated one.
        for (int i = 0; i <= steps && steps <= 10000; i++) {
            // Identical endpoints give 0 steps, and this guard then returns the single start point
            // instead of dividing by zero.
            double t = steps == 0 ? 0 : (double) i / steps;
            double x = x1 + (x2 - x1) * t;
            double y = y1 + (y2 - y1) * t;
            double z = z1 + (z2 - z1) * t;

            positions.add(new Vec3(x, y, z));
        }
        return positions;
    }
}
