package com.zalvilor.music.utils;

import android.app.Activity;
import android.content.Intent;

import com.zalvilor.music.R;

/**
 * Shares a video's link. Facebook's share dialog is not to be had here, so the link goes to the
 * system's share sheet, where Facebook is one of the choices on a phone that has it.
 */
public class FaceBookShareUtils {

    public static void initAndShow(Activity activity, int id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_video_text, id));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.dialog_share)));
    }
}
