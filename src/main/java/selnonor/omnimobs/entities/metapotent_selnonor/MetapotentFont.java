package selnonor.omnimobs.entities.metapotent_selnonor;

import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.resources.ResourceLocation;

// The font the Metapotent Selnonor's bar is written in, drawn from the font sets it is given.
public class MetapotentFont extends Font {

    public MetapotentFont(Function<ResourceLocation, FontSet> fonts) {
        super(fonts, false);
    }
}
