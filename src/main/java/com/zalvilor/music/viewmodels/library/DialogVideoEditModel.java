package com.zalvilor.music.viewmodels.library;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

/**
 * The "image" of the edit rows' buttons.
 */
public class DialogVideoEditModel {

    @BindingAdapter("editImage")
    public static void setImage(ImageView view, int imageId) {
        view.setImageResource(imageId);
    }
}
