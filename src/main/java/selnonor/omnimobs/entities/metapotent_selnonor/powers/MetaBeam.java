/*
 * Beam entity running from its own position to a synched end point DATA_END_POS, which starts as
 * the zero vector until a caller sets it. Each tick it puts particles and an explosion sound at
 * the end point and flips DATA_COLOUR every other tick; when game rule f_46132_ is true it also
 * clears blocks along the line to the end point and explodes there. The server discards it after
 * 80 ticks, and joining the world plays the beam sound and a strong camera shake.
 */
package selnonor.omnimobs.entities.metapotent_selnonor.powers;

import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.LevelUtil;
import selnonor.omnimobs.util.MathsUtil;
import selnonor.omnimobs.util.MiscUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class MetaBeam extends Entity {

    private Mob owner;
    /**
     * Only the server decrements this; the client never counts it down.
     */
    private int timer = 80;
    public double width = 30;

    public static final EntityDataAccessor<Vector3f> DATA_END_POS = SynchedEntityData.m_135353_(MetaBeam.class, EntityDataSerializers.f_268676_);
    public static final EntityDataAccessor<Vector3f> DATA_END_POS_OLD = SynchedEntityData.m_135353_(MetaBeam.class, EntityDataSerializers.f_268676_);
    public static final EntityDataAccessor<Boolean> DATA_COLOUR = SynchedEntityData.m_135353_(MetaBeam.class, EntityDataSerializers.f_135035_);

    public MetaBeam(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);

    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_END_POS, new Vector3f(0.0f, 0.0f, 0.0f));
        this.f_19804_.m_135372_(DATA_END_POS_OLD, new Vector3f(0.0f, 0.0f, 0.0f));
        this.f_19804_.m_135372_(DATA_COLOUR, false);
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag compoundTag) {}

    @Override
    protected void m_7380_(@NotNull CompoundTag compoundTag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Discard after 80 ticks.
        if(!this.m_9236_().m_5776_()) {
            timer--;
            if(timer <= 0) this.m_146870_();
        }

        // Unlike the timer, these effects are not limited to the server side; all read
        // DATA_END_POS, so an unset end point puts them at 0, 0, 0.
        LevelUtil.runCommand(this,new Vec3(this.f_19804_.m_135370_(DATA_END_POS).x, this.f_19804_.m_135370_(DATA_END_POS).y, this.f_19804_.m_135370_(DATA_END_POS).z),"particle minecraft:explosion ~ ~ ~ 2 2 2 0 10 force");
        LevelUtil.runCommand(this,new Vec3(this.f_19804_.m_135370_(DATA_END_POS).x, this.f_19804_.m_135370_(DATA_END_POS).y, this.f_19804_.m_135370_(DATA_END_POS).z),"particle minecraft:flame ~ ~ ~ 2 2 2 0 10 force");
        LevelUtil.runCommand(this,new Vec3(this.f_19804_.m_135370_(DATA_END_POS).x, this.f_19804_.m_135370_(DATA_END_POS).y, this.f_19804_.m_135370_(DATA_END_POS).z),"particle minecraft:smoke ~ ~ ~ 2 2 2 0 10 force");
        this.m_9236_().m_6263_(null, this.f_19804_.m_135370_(DATA_END_POS).x, this.f_19804_.m_135370_(DATA_END_POS).y, this.f_19804_.m_135370_(DATA_END_POS).z, SoundEvents.f_11913_, SoundSource.BLOCKS, 5.0f, MathsUtil.randFloat(0.35f, 0.65f));

        // Even tick counts flip the flag, so it changes value every two ticks.
        if(f_19797_ % 2 == 0) {
            this.f_19804_.m_135381_(DATA_COLOUR, !this.f_19804_.m_135370_(DATA_COLOUR));
        }

        // Repeated on every tick while the rule holds, so the same line is cleared and the end
        // point exploded again each tick.
        if(this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
            destroyBlocksInLine(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_20088_().m_135370_(DATA_END_POS).x, this.m_20088_().m_135370_(DATA_END_POS).y, this.m_20088_().m_135370_(DATA_END_POS).z);
            MiscUtil.explode(this.m_20088_().m_135370_(DATA_END_POS).x, this.m_20088_().m_135370_(DATA_END_POS).y, this.m_20088_().m_135370_(DATA_END_POS).z, 5f, this.m_9236_());

        }

    }

    /**
     * Walks points 1 block apart between the two positions and clears a 5 by 5 by 5 cube around
     * each with setblock, 125 commands per point; a 30-block line gives about 30 points and 3750
     * commands.
     */
    public void destroyBlocksInLine(double x1, double y1, double z1, double x2, double y2, double z2) {

        for (Vec3 pos : MiscUtil.findPositionsInLine(x1, y1, z1, x2, y2, z2, 1.0d)) {
            double x = pos.f_82479_;
            double y = pos.f_82480_;
            double z = pos.f_82481_;
            double size = 5.0d;
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    for (int k = 0; k < size; k++) {
                        // Offsets run from -2.5 to 1.5. Flooring below, x = 10 gives blocks 7 to
                        // 11, and x = -10 blocks -13 to -9.
                        double xPos = x + (i - size / 2);
                        double yPos = y + (j - size / 2);
                        double zPos = z + (k - size / 2);
                        BlockPos blockPos = new BlockPos(Mth.m_14107_(xPos), Mth.m_14107_(yPos), Mth.m_14107_(zPos));
                        // The command runs at a Vec3 taken from blockPos, so ~ ~ ~ targets the
                        // cell just computed.
                        LevelUtil.runCommand(this.m_9236_(), blockPos.m_252807_(), "setblock ~ ~ ~ air");

                    }
                }

            }

        }

    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Server side only: the beam sound five times at volume 100; the camera shake below runs
        // on both sides.
        if(!this.m_9236_().m_5776_()) {
            for(int i = 0; i < 5; i++)
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundInit.BEAM.get(), SoundSource.BLOCKS, 100.0f, 1.0f);
        }

        EntityUtil.cameraShake(5.0f, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_9236_());

    }

}
