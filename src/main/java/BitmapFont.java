/*
 * Draws text from one horizontal strip image of glyphs for printable ASCII. Two parallel tables,
 * indexed by character code minus 33, give each glyph's width and its left edge in the strip.
 * drawChar clips to one glyph's box and shifts the strip so only that glyph shows, then returns
 * the advance. The two drawing methods move a pen across the string with it and then restore a
 * full 240 by 320 clip.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont{

    /**
     * Advance widths in pixels; '!' is index 0, and '0' (code 48) is index 15 with width 9.
     */
    private static byte[] charWidths =
    {
        5, 7, 10, 9, 15, 10, 4, 7, 7, 9, 10, 4, 6, 4, 8, 9, 9, 
        9, 9, 9, 9, 9, 9, 9, 9, 5, 5, 10, 10, 10, 7, 12, 9, 
        9, 9, 10, 8, 8, 10, 10, 6, 7, 9, 8, 11, 10, 11, 9, 
        11, 9, 9, 8, 10, 9, 14, 9, 10, 8, 6, 8, 6, 10, 9, 
        9, 8, 8, 7, 8, 8, 5, 8, 8, 4, 5, 8, 4, 12, 8, 8, 
        8, 8, 6, 7, 5, 8, 8, 12, 8, 8, 7, 9, 6, 9, 10
    };
    /**
     * Running sums of the widths, so each entry is a glyph's left edge in the strip: '!' starts at
     * 0 and '"' at 0 + 5 = 5.
     */
    private static short[] charOffsets =
    {
        0, 5, 12, 22, 31, 46, 56, 60, 67, 74, 83, 93, 97, 103, 
        107, 115, 124, 133, 142, 151, 160, 169, 178, 187, 196,
        205, 210, 215, 225, 235, 245, 252, 264, 273, 282, 291, 
        301, 309, 317, 327, 337, 343, 350, 359, 367, 378, 388,
        399, 408, 419, 428, 437, 445, 455, 464, 478, 487, 497, 
        505, 511, 519, 525, 535, 544, 553, 561, 569, 576, 584, 
        592, 597, 605, 613, 617, 622, 630, 634, 646, 654, 662, 
        670, 678, 684, 691, 696, 704, 712, 724, 732, 740, 747, 
        756, 762, 771
    };
    private static Image fontImage;
    private static int padding = 0;
    private static int spaceWidth = 4;
    private static int tabWidth = 8;

	static
    {
        try
        {
            // A failed load is swallowed and leaves fontImage null.
            fontImage = Image.createImage("/font_strip11.png");
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Control characters other than tab, and codes above 126, advance 0 and are never drawn.
     */
    private static int charWidth(char c)
    {
        if(c > ' ' && c < '\177')
            return charWidths[c - 33] + padding;
        if(c == ' ')
            return spaceWidth + padding;
        
        if(c == '\t')
            return tabWidth + padding;
        else
            return 0;
    }

    static int stringWidth(String s)
    {
        int i = 0;
        int length = s.length();

        for(int j = 0; j < length; j++)
            i += charWidth(s.charAt(j));

        return i;
    }

    static void drawAligned(Graphics g, String s, int x, int y, int anchor)
    {
        // horizontal and vertical alignment derived from the anchor bits
        int hAlign = 0;
        int vAlign = 0;
        // LEFT is tested first, so it wins over RIGHT or HCENTER; with no horizontal bit the text
        // starts at x.
        if((anchor & Graphics.LEFT) != 0)
            hAlign = 1;
        else
        if((anchor & Graphics.RIGHT) != 0)
            hAlign = 2;
        else
        if((anchor & Graphics.HCENTER) != 0)
            hAlign = 3;
        if((anchor & Graphics.TOP) != 0)
            vAlign = 1;
        else
        if((anchor & Graphics.BOTTOM) != 0)
            vAlign = 2;
        else
        if((anchor & Graphics.VCENTER) != 0)
            vAlign = 3;
        switch(hAlign)
        {
        // "10" measures 9 + 9 = 18, so RIGHT at x 100 starts the pen at 82 and HCENTER at 91.
        case 2:
            x -= stringWidth(s);
            break;
        case 3:
            x -= stringWidth(s) / 2;
            break;
        }
        // Alignment assumes a 15 pixel line; VCENTER lifts by 15 / 2, which is 7 in integer
        // division, and BASELINE acts as top.
        switch(vAlign)
        {
        case 2:
            y -= 15;
            break;
        case 3:
            y -= 15 / 2;
            break;
        }
        int penX = x;
        int length = s.length();
        int index = 0;
        
		while(index < length)
            penX += drawChar(g, s.charAt(index++), penX, y);
        g.setClip(0, 0, 240, 320);
    }

    // The x argument is ignored; the text is always centred on the 240 px screen
    public static void drawCentered(Graphics g, String s, int x, int y)
    {
        int length = s.length();
        // Centred on 120, half the screen width; "10" starts at 120 - 9 = 111.
        int penX = 120 - stringWidth(s) / 2;
        int index = 0;
        
		while(index < length)
            penX += drawChar(g, s.charAt(index++), penX, y);
        g.setClip(0, 0, 240, 320);
    }

    private static int drawChar(Graphics g, char c, int x, int y)
    {
        if(c > ' ' && c < '\177')
        {
            g.setClip(x, y, charWidths[c - 33], 12);
            // The strip is drawn shifted left by the glyph's edge, which puts that glyph at x
            // while the clip hides its neighbours.
            g.drawImage(fontImage, x - charOffsets[c - 33], y, Graphics.TOP | Graphics.LEFT);
            return charWidths[c - 33];
        }
        else
        {
            return charWidth(c);
        }
    }
}
