/*
 * Carries one library tab's label resource, its normal and selected image resources and an
 * observable alpha. It also registers static data-binding adapters that set an ImageView's image
 * and a SlidingTabLayout's progress from layout attributes.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.SlidingTabLayout;

public class LibraryPageViewModel extends ViewModel {

    public int mTextId;
    public int mSelectImageId;
    public int mNorImageId;

    public ObservableField<Float> mAlipha;

    public int getmTextId() {
        return mTextId;
    }

    public void setmTextId(int mTextId) {
        this.mTextId = mTextId;
    }

    /**
     * Leaves mAlipha null and the resource ids at zero; only the five-argument constructor fills
     * them.
     */
    public LibraryPageViewModel(Context context) {
        super(context);
    }

    public LibraryPageViewModel(Context context, float alipha, int textId, int imageId, int selectImageId) {
        super(context);
        mAlipha = new ObservableField<>(alipha);
        mTextId = textId;
        mNorImageId = imageId;
        mSelectImageId = selectImageId;
    }

    /**
     * Data binding calls this for any ImageView whose layout sets the "image" attribute, passing
     * the resource id.
     */
    @BindingAdapter({"image"})
    public static void setImage(ImageView image, int imageId) {
        image.setImageResource(imageId);
    }
    /**
     * Forwards the bound "process" value to the tab layout's own setProcess.
     */
    @BindingAdapter({"process"})
    public static void setProcess(SlidingTabLayout view, float process) {
        view.setProcess(process);
    }
}
