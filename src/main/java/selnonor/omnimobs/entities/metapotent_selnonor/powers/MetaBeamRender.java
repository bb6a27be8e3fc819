/*
 * Draws each MetaBeam entity in the list EntityUtil.entityList returns for the client player as
 * additively blended geometry, once per frame after the weather stage of level rendering. The
 * event handler passes the frame's pose stack, camera and partial tick to the drawing method. For
 * each beam, that method sets blend, depth and cull state, builds ten growing layers of beam body
 * and end cubes, then puts blend and culling back. renderBeam and renderQuad each start a fresh
 * quad batch on the shared Tesselator buffer and upload it before returning, so each box or face
 * is its own draw and no batch stays open between calls.
 */
package selnonor.omnimobs.entities.metapotent_selnonor.powers;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import selnonor.omnimobs.util.EntityUtil;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "omnimobs", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MetaBeamRender {
    @SubscribeEvent
    public static void render(RenderLevelStageEvent event){
        // RenderLevelStageEvent fires once for every stage of each frame; checking for
        // AFTER_WEATHER draws the beams once, after weather, instead of once per stage.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            render(event.getPoseStack(), event.getCamera(), event.getPartialTick());
        }
    }

    /**
     * Draws every MetaBeam found for the client player, using partialTick to place the beam's far
     * end between its old and new positions.
     */
    public static void render(PoseStack poseStack, Camera camera, float partialTick){

        Player player = Minecraft.m_91087_().f_91074_;

        // The candidate entities are whatever EntityUtil.entityList returns for 1000F, the
        // player's m_9236_ value and the player's m_20185_, m_20186_ and m_20189_ coordinates;
        // non-beam entities in it are skipped below.
        List<Entity> entityList = EntityUtil.entityList(1000F, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_());

        for (Entity entity : entityList) {

            if (entity instanceof MetaBeam metaBeam) {

                // Colour channels use the 0-255 scale with alpha fixed at 255. The base width is
                // the beam's width field divided by 100, so a width of 25 gives a base thickness
                // of 0.25.
                int brightness = 255;
                int r = 50;
                int g = 20;
                int b = 60;
                double width = metaBeam.width / 100D;

                // When the DATA_COLOUR value is true the beam uses the alternate colour (0, 10,
                // 50); otherwise it keeps (50, 20, 60).
                if (metaBeam.m_20088_().m_135370_(MetaBeam.DATA_COLOUR)) {
                    r = 0;
                    g = 10;
                    b = 50;
                }

                // Light layer is switched off while the beam is drawn and restored afterwards
                Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
                RenderSystem.setShader(GameRenderer::m_172832_);
                // SRC_ALPHA with ONE adds the beam colour onto what is already drawn, so
                // overlapping layers brighten instead of covering each other. Culling is turned
                // off so faces show from both sides.
                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
                RenderSystem.enableBlend();
                RenderSystem.enableDepthTest();
                RenderSystem.disableCull();

                // These paired poseStack calls bracket the drawing, but the pose itself is never
                // passed to the helpers, which place vertices from raw coordinates minus the
                // camera values.
                poseStack.m_85836_();

                BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();

                // The far end of the beam is read from DATA_END_POS and DATA_END_POS_OLD in the
                // entity data, one axis at a time.
                double xNew = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).x;
                double yNew = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).y;
                double zNew = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).z;
                double xOld = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS_OLD).x;
                double yOld = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS_OLD).y;
                double zOld = metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS_OLD).z;

                // Each axis passes partialTick, the old value and the new value to Mth.m_14139_,
                // so the drawn end point can change between ticks. The start point is the beam
                // entity's own coordinates, used as read.
                double x = Mth.m_14139_(partialTick, xOld, xNew);
                double y = Mth.m_14139_(partialTick, yOld, yNew);
                double z = Mth.m_14139_(partialTick, zOld, zNew);


                // Ten passes draw growing shells. With base width w, pass i gives end cubes of
                // w*(1+1.5i) and a body of w*(1+i). For w = 0.1, pass 0 is 0.1 for both, and pass
                // 9 gives cubes of 1.45 and a body of 1.0. Where shells overlap on screen, the
                // additive blend sums their colours.
                for (int i = 0; i < 10; ++i) {
                    renderCube(bufferBuilder,camera,metaBeam.m_20185_(),metaBeam.m_20186_(),metaBeam.m_20189_(), width + (i * width * 1.5),r,g,b,brightness, true);
                    renderBeam(bufferBuilder, metaBeam.m_20185_(), metaBeam.m_20186_(), metaBeam.m_20189_(), x, y, z, width + (i * width), 100,r,g,b,brightness,camera);
                    renderCube(bufferBuilder, camera, x, y, z, width + (i * width * 1.5),r,g,b,brightness, true);
                }
                poseStack.m_85849_();

                // The blend and culling set above are put back for the rendering that follows
                RenderSystem.defaultBlendFunc();
                // Depth testing, enabled above, is not switched back here.
                RenderSystem.disableBlend();
                RenderSystem.enableCull();
                Minecraft.m_91087_().f_91063_.m_109154_().m_109891_();
            }
        }
    }

    /**
     * Emits four quads forming the long sides of a box with a square cross-section of side width,
     * running from the start point to the end point. Each corner is the start or end point shifted
     * by plus or minus width/2 in x and z only; y is never offset. The matching camera.m_90583_()
     * component is subtracted from every coordinate.
     */
    public static void renderBeam(BufferBuilder bufferBuilder, double startX, double startY, double startZ, double endX, double endY, double endZ, double width, double height,int red, int green, int blue, int brightness, Camera camera) {



        // Beginning the batch here and uploading it at the end makes each call self-contained, so
        // a caller never has to begin or finish anything on the builder.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
        // First pair of quads: the faces at z offset -width/2 and +width/2, each spanning x from
        // -width/2 to +width/2 between the end and start points.
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + endX,endY - camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + endX,endY- camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();

        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + endX,endY - camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + endX,endY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();

        // Second pair of quads: the faces at x offset -width/2 and +width/2, spanning z between
        // the same points.
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + endX,endY - camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(-width/2 - camera.m_90583_().m_7096_() + endX,endY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();

        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + endX,endY - camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), -width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + startX,startY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + startZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        bufferBuilder.m_5483_(width/2 - camera.m_90583_().m_7096_() + endX,endY- camera.m_90583_().m_7098_(), width/2 - camera.m_90583_().m_7094_() + endZ).m_6122_(red,green,blue,brightness).m_7120_(1,1).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());

    }

    /**
     * Draws one square of side width centred on (x, y, z). Type 0 lies in the x-y plane at z, type
     * 1 in the y-z plane at x, and type 2 in the x-z plane at y. Any other type leaves the builder
     * untouched and draws nothing.
     */
    public static void renderQuad(BufferBuilder bufferBuilder, Camera camera, double x, double y, double z, double width, int red, int green, int blue, int alpha, int type) {


        if (type == 0) {
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
            bufferBuilder.m_5483_(x + -width/2 - camera.m_90583_().m_7096_() ,y + -width/2 - camera.m_90583_().m_7098_(), z - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + -width/2 - camera.m_90583_().m_7096_() ,y + width/2 - camera.m_90583_().m_7098_(), z- camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + width/2 - camera.m_90583_().m_7096_() ,y + width/2 - camera.m_90583_().m_7098_(), z- camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + width/2 - camera.m_90583_().m_7096_() ,y + -width/2 - camera.m_90583_().m_7098_(), z- camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            BufferUploader.m_231202_(bufferBuilder.m_231175_());
        }
        if (type == 1) {
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
            bufferBuilder.m_5483_(x - camera.m_90583_().m_7096_() ,y + -width/2 - camera.m_90583_().m_7098_(), z + -width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x - camera.m_90583_().m_7096_() ,y + width/2 - camera.m_90583_().m_7098_(), z + -width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x - camera.m_90583_().m_7096_() ,y + width/2 - camera.m_90583_().m_7098_(), z + width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x - camera.m_90583_().m_7096_() ,y + -width/2 - camera.m_90583_().m_7098_(), z + width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            BufferUploader.m_231202_(bufferBuilder.m_231175_());
        }
        if (type == 2) {
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
            bufferBuilder.m_5483_(x + -width/2 - camera.m_90583_().m_7096_(),y - camera.m_90583_().m_7098_(), z + -width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + width/2 - camera.m_90583_().m_7096_(),y - camera.m_90583_().m_7098_(), z + -width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + width/2 - camera.m_90583_().m_7096_(),y- camera.m_90583_().m_7098_(), z + width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            bufferBuilder.m_5483_(x + -width/2 - camera.m_90583_().m_7096_(),y - camera.m_90583_().m_7098_(), z + width/2 - camera.m_90583_().m_7094_()).m_6122_(red,green,blue,alpha).m_7120_(1,1).m_5752_();
            BufferUploader.m_231202_(bufferBuilder.m_231175_());
        }
    }

    /**
     * Builds a cube of edge width from six renderQuad faces. The near face on each axis sits at
     * that axis's minimum, and the far face sits one width further, so the cube spans from (x, y,
     * z) minus offset to that corner plus width on every axis.
     */
    public static void renderCube(BufferBuilder bufferBuilder, Camera camera, double x, double y, double z, double width, int red, int green, int blue, int alpha, boolean centre) {


        double offset;

        // With centre set, an offset of (width - 1) / 2 puts the cube's middle at x + 0.5 rather
        // than at x. For width 3 the offset is 1, so the cube spans x - 1 to x + 2, with its
        // middle at x + 0.5. Width 1 gives offset 0, the same as centre being false.
        if (centre) {
            offset = (width - 1) / 2;
        } else {
            offset = 0;
        }
        // Each face is placed by its own centre, half a width in from the cube's corner on the two
        // axes it spans and flush with the cube's boundary on the third.
        renderQuad(bufferBuilder,camera,x + 0.5 * width - offset, y + 0.5 * width - offset, z - offset, width,red,green,blue,alpha, 0);
        renderQuad(bufferBuilder,camera, x - offset, y + 0.5 * width - offset, z + 0.5 * width - offset, width,red,green,blue,alpha, 1);
        renderQuad(bufferBuilder,camera, x + 0.5 * width - offset, y - offset, z + 0.5 * width - offset, width,red,green,blue,alpha, 2);
        renderQuad(bufferBuilder,camera, x + 0.5 * width - offset, y + 0.5 * width - offset, z + 1 * width - offset, width,red,green,blue,alpha, 0);
        renderQuad(bufferBuilder,camera, x + 1 * width - offset, y + 0.5 * width - offset, z + 0.5 * width - offset, width,red,green,blue,alpha, 1);
        renderQuad(bufferBuilder,camera, x + 0.5 * width - offset, y + 1 * width - offset, z + 0.5 * width - offset, width,red,green,blue,alpha, 2);

    }

}
