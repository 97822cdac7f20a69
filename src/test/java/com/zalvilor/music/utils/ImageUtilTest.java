/*
 * Checks ImageUtil's scale-then-blur path on a 12 by 3 bitmap whose left half is black and right
 * half white. The blurred bitmap must keep its size, turn grey at the seam, and leave the far
 * columns unchanged.
 */
package com.zalvilor.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    @Test
    public void blurKeepsTheSizeOfAWideBitmapAndMixesNeighbours() {
        int width = 12, height = 3;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // i % width is the column, so columns 0 to 5 are black and 6 to 11 white.
            pixels[i] = i % width < width / 2 ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blurred = ImageUtil.blurBitmap(RuntimeEnvironment.getApplication(), ImageUtil.getNewScaleBitmap(bitmap, 1));
        assertEquals(width, blurred.getWidth());
        assertEquals(height, blurred.getHeight());
        // Column 6 is the first white column. A red value strictly between 0 and 255 there shows
        // it was mixed with its black neighbours.
        int edge = Color.red(blurred.getPixel(width / 2, 1));
        assertTrue("grey where black meets white: " + edge, edge > 0 && edge < 255);
        // Columns 0 and 11 lie far from the seam and are expected to keep their colour.
        assertEquals(Color.BLACK, blurred.getPixel(0, 2));
        assertEquals(Color.WHITE, blurred.getPixel(width - 1, 0));
    }
}
