/*
 * Builds a horizontal bar in code. It holds a back icon that stays hidden until setBackIconVisible
 * shows it, a title that takes the remaining width, and an empty wrapper at the end. The getters
 * hand out these child views so callers can set text, click listeners and right-side actions
 * themselves.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.music.R;

/**
 * The title bar of the library's pages: a back icon, a title, and a place for actions on the right.
 */
public class BackTitleBar extends LinearLayout {

    private final ImageView mBackIcon;
    private final TextView mTitle;
    private final LinearLayout mRightWrapper;

    public BackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The back icon is a square, this dimension in pixels on each side.
        int size = getResources().getDimensionPixelSize(R.dimen.title_bar_icon);
        mBackIcon = new ImageView(context);
        mBackIcon.setImageResource(R.drawable.arrow_back);
        mBackIcon.setVisibility(GONE);
        addView(mBackIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        // The size is in sp, the unit TextView uses by default.
        mTitle.setTextSize(18);
        // Zero width with weight 1 lets the title fill whatever the icon and wrapper leave, which
        // pushes the wrapper to the end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightWrapper = new LinearLayout(context);
        mRightWrapper.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightWrapper, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBackIconVisible(int visibility) {
        mBackIcon.setVisibility(visibility);
    }

    public View getBackIconView() {
        return mBackIcon;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public LinearLayout getTitleRightWrapper() {
        return mRightWrapper;
    }
}
