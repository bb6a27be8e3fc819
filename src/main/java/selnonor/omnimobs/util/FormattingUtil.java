package selnonor.omnimobs.util;

import net.minecraft.Util;

public class FormattingUtil {
    public static final String[] rainbowColours = {"\u00a7c", "\u00a76", "\u00a7e", "\u00a7a", "\u00a7b", "\u00a79", "\u00a7d"};
    public static final String[] metaColours = {"\u00a75", "\u00a7d", "\u00a79", "\u00a7b", "\u00a73"};

    /**
     * Gives each character the next colour of the list, followed by format, starting one colour
     * further every 100 ms. Formatting codes already in the text are kept as they are.
     */
    public static String cycleColour(String text, String[] colours, String format) {
        int offset = (int) ((Util.m_137550_() / 100) % colours.length);
        StringBuilder builder = new StringBuilder();
        for (int i = 0, n = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                builder.append(c).append(text.charAt(++i));
                continue;
            }
            builder.append(colours[(n++ + offset) % colours.length]).append(format).append(c);
        }
        return builder.toString();
    }
}
