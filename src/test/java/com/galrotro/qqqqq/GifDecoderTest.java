/*
 * Tests GifDecoder on GIFs built by Gifs. It checks frame counts, delays in milliseconds, how each
 * frame is composed from interlace, transparency and disposal, and the error codes for bad input.
 */
package com.galrotro.qqqqq;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GifDecoderTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.device();
    }

    /**
     * Reads one pixel and drops the alpha byte so it can be compared with a PALETTE entry.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Gives each pixel the index of its row (rows true) or its column; for example, width 8 and i
     * = 17 fall in row 2 and column 1.
     */
    private static int[] pixels(int width, int height, int[] byColumnOrRow, boolean rows) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = byColumnOrRow[rows ? i / width : i % width];
        }
        return pixels;
    }

    // rows of colours 0..7; the same rows reversed, interlaced; a 4x4 patch, half of it transparent,
    // cleared to the background after it; a 1x1 patch
    private static byte[] fourFrames() throws Exception {
        Gifs.Frame rows = new Gifs.Frame(0, 0, 8, 8, pixels(8, 8, new int[] {0, 1, 2, 3, 4, 5, 6, 7}, true));
        Gifs.Frame reversed = new Gifs.Frame(0, 0, 8, 8, pixels(8, 8, new int[] {7, 6, 5, 4, 3, 2, 1, 0}, true));
        reversed.interlaced = true;
        // Delays are in hundredths of a second: 20 here and the default 10 become 200 and 100 ms.
        reversed.delay = 20;
        Gifs.Frame patch = new Gifs.Frame(2, 2, 4, 4, pixels(4, 4, new int[] {0, 0, 4, 4}, false));
        patch.transparent = 0;
        patch.disposal = 2;
        patch.delay = 30;
        Gifs.Frame dot = new Gifs.Frame(0, 0, 1, 1, new int[] {6});
        dot.delay = 40;
        return Gifs.write(rows, reversed, patch, dot);
    }

    @Test
    public void framesAreComposedByInterlaceTransparencyAndDisposal() throws Exception {
        STADView view = new STADView();
        GifDecoder decoder = new GifDecoder(view);
        // 0 means the decode succeeded.
        assertEquals(0, decoder.decode(new ByteArrayInputStream(fourFrames())));
        assertEquals(4, decoder.getFrameCount());
        assertEquals(Arrays.asList(100, 200, 300, 400), Arrays.asList(decoder.getFrameDelay(0), decoder.getFrameDelay(1),
                decoder.getFrameDelay(2), decoder.getFrameDelay(3)));
        // The decoder puts its first frame into the view it was given.
        assertSame(decoder.getFirstFrame(), view.image);
        for (int y = 0; y < 8; y++) {
            assertEquals(Gifs.PALETTE[y], pixel(decoder.getFrame(0), 5, y));
            assertEquals(Gifs.PALETTE[7 - y], pixel(decoder.getFrame(1), 5, y));
        }
        Image patch = decoder.getFrame(2);
        // (3,3) is patch column 1, index 0, which is transparent, so row 3 of the reversed frame
        // shows, colour 7 - 3.
        assertEquals(Gifs.PALETTE[7 - 3], pixel(patch, 3, 3)); // transparent: the frame before shows
        assertEquals(Gifs.PALETTE[4], pixel(patch, 4, 3));
        // (6,6) lies outside the 4x4 patch at (2,2), so the reversed frame shows there.
        assertEquals(Gifs.PALETTE[7 - 6], pixel(patch, 6, 6));
        Image dot = decoder.getFrame(3);
        assertEquals(Gifs.PALETTE[6], pixel(dot, 0, 0));
        // The patch's disposal of 2 clears its area to black before the dot is drawn.
        assertEquals(0x000000, pixel(dot, 4, 3)); // the patch's place, cleared
        assertEquals(Gifs.PALETTE[7 - 6], pixel(dot, 6, 6));
        // An index past the last frame gives -1.
        assertEquals(-1, decoder.getFrameDelay(4));
    }

    // rows of colours 0..7, transparent 4, cleared after it; a frame with no control extension; a 1x1 patch
    @Test
    public void aFrameWithoutControlExtensionIsOpaqueUntimedAndKept() throws Exception {
        Gifs.Frame rows = new Gifs.Frame(0, 0, 8, 8, pixels(8, 8, new int[] {0, 1, 2, 3, 4, 5, 6, 7}, true));
        rows.transparent = 4;
        rows.disposal = 2;
        rows.delay = 30;
        Gifs.Frame plain = new Gifs.Frame(0, 0, 8, 8, pixels(8, 8, new int[] {4, 4, 4, 4, 3, 3, 3, 3}, false));
        Gifs.Frame dot = new Gifs.Frame(0, 0, 1, 1, new int[] {6});
        GifDecoder decoder = new GifDecoder(new STADView());
        // Drops the control extension of frame 1, the plain frame.
        assertEquals(0, decoder.decode(new ByteArrayInputStream(Gifs.withoutControl(Gifs.write(rows, plain, dot), 1))));
        assertEquals(3, decoder.getFrameCount());
        // A frame without a control extension has delay 0.
        assertEquals(0, decoder.getFrameDelay(1));
        // Index 4, transparent in frame 0, is drawn opaque in frame 1 at column 1.
        assertEquals(Gifs.PALETTE[4], pixel(decoder.getFrame(1), 1, 5));
        // The plain frame stays under the 1x1 dot, whose only pixel is at (0,0).
        assertEquals(Gifs.PALETTE[3], pixel(decoder.getFrame(2), 6, 5));
    }

    @Test
    public void aBrokenOrMissingGifIsAnError() throws Exception {
        byte[] gif = fourFrames();
        GifDecoder decoder = new GifDecoder(new STADView());
        // A truncated GIF and non-GIF bytes return 1; a null stream returns 2.
        assertEquals(1, decoder.decode(new ByteArrayInputStream(Arrays.copyOf(gif, gif.length / 2))));
        assertEquals(1, decoder.decode(new ByteArrayInputStream("PNG not a gif".getBytes())));
        assertEquals(2, decoder.decode(null));
    }
}
