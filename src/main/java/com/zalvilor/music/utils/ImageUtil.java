/*
 * Loads cover images into image views through Glide, and turns drawables into small blurred
 * bitmaps. Every cover overload hands its model to load(), which shows the default playlist icon
 * for a null item and otherwise lets Glide fetch the model. Album, artist and local-song covers
 * are models that AudioCover builds from their songs, while SoundCloud songs and videos use a URL
 * string. For the blurred background, a drawable is turned into a bitmap, optionally scaled down,
 * then blurred by blurBitmap, which runs the same box blur once along rows and once along columns.
 */
package com.zalvilor.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvilor.music.R;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.views.RoundImageView;

import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCover;

/**
 * Loads the covers of songs, lists and videos into image views (the binding adapters' targets;
 * a null item shows the default cover), and makes the lock screen's blurred background.
 */
public class ImageUtil {

    private static void load(ImageView view, Object model) {
        // A null item never reaches Glide; the default icon is set directly, so empty rows and
        // missing items look the same as failed loads.
        if (model == null) {
            view.setImageResource(R.drawable.icon_play_list_default);
            return;
        }
        // The same icon is the placeholder during loading and the image after a failed load, so
        // the view never shows a blank or stale picture.
        Glide.with(view.getContext()).load(model)
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(view);
    }

    public static void ImageLoader(RoundImageView view, DbAlbum album) {
        // The album's cover is a model that AudioCover builds from the album's song list.
        load(view, album == null ? null : AudioCover.createAudioCover(view.getContext(), album.getMusicList()));
    }

    public static void ImageLoader(ImageView view, DbArtist artist) {
        load(view, artist == null ? null : AudioCover.createAudioCover(view.getContext(), artist.getMusicList()));
    }

    public static void ImageLoader(RoundImageView view, DbMusic music) {
        load(view, music == null ? null : AudioCover.createAudioCover(music, view.getContext()));
    }

    public static void ImageLoader(RoundImageView view, SoundCloudMusic music) {
        // A SoundCloud song's cover is its artwork URL string; Glide loads it straight from the
        // network.
        load(view, music == null ? null : music.getArtwork_url());
    }

    public static void ImageLoader(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void VideoImageLoader(ImageView view, String url) {
        load(view, url);
    }

    /**
     * Each side is divided by scale with integer division and kept at least 1 pixel. For example,
     * 100x60 with scale 4 gives 25x15, and a width of 3 with scale 4 gives 1 instead of 0. scale
     * must be at least 1.
     */
    public static Bitmap getNewScaleBitmap(Bitmap bitmap, int scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
    }

    /**
     * A blurred copy: each pixel the average of the pixels around it, across then down.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The inner call blurs horizontally: it uses height lines of width pixels, with step 1 and
        // lineStep width. The outer call blurs vertically: it uses width columns of height pixels,
        // with step width and lineStep 1. In a 10-pixel-wide image, row 2, column 3 is index
        // 2*10+3 = 23 in both passes.
        pixels = boxBlur(boxBlur(pixels, height, width, 1, width), width, height, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Averages along lines of `length` pixels `step` apart; `lines` lines, each `lineStep` apart. */
    private static int[] boxBlur(int[] in, int lines, int length, int step, int lineStep) {
        final int radius = 4;
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window covers radius 4 pixels on each side, so 9 pixels in the middle of a
                // line. It is clipped at the ends: at i = 0 it covers k = 0..4, so n = 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[line * lineStep + k * step];
                    // >>> keeps alpha unsigned, so an opaque 0xFF pixel adds 255 and not -1.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Each channel is averaged on its own with integer division. For example, red
                // values 10 and 13 average to 11. The result goes to a separate array, so later
                // pixels in the same pass still read unblurred input.
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so Math.max gives them a 1x1 bitmap
        // instead of failing on a zero or negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole bitmap before it draws onto it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
