/*
 * Lays out its children stacked at one spot and vertically centered. show() fans them out along
 * one axis in a single timed animation, and hide() slides them back together. show() walks the
 * children in order, growing the shared offset field by each gap plus a neighbouring child's size,
 * and animates each child's translation to the running total. That total also sets a target width,
 * animated through setMyWidth, which onMeasure uses as a minimum width. onLayout then shifts the
 * stack by how far the measured width exceeds the width seen at the first layout.
 */
package com.fennolix.feed.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import com.fennolix.util.DensityUtil;

public class DivergenceViewGroup extends RelativeLayout {
    public static final int TO_LEFT = 0;
    public static final int TO_RIGHT = 1;
    public static final int TO_TOP = 2;
    public static final int TO_BOTTOM = 3;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_256 = 256;
    public static final int FLAG_4096 = 1 << 12;
    public static final int FLAG_65536 = 1 << 16;
    public static final int FLAG_SIXTEEN = 1 << 4;
    /**
     * One of TO_LEFT to TO_BOTTOM; any other value falls to the default branches, which behave
     * like TO_RIGHT.
     */
    private int toWhere = TO_LEFT;
    /**
     * Running translation target in px, shared by show, updateOffset and resetOffset; hide() and
     * reset() set it to zero, and show() starts from whatever value it holds.
     */
    private int offset;
    // "translation property,size property"; only the first part is animated
    private String animProperty = "translationX,minimumWidth";

    //默认偏移量,如果有设置displace,以displace为准
    private int defaultDisplace = 100;
    private int pendingCount = 0;

    /**
     * Animation length in milliseconds for both show and hide.
     */
    private int duration = 300;

    /**
     * Optional per-child gap in px, indexed by child position; show reads index 0 and then index i
     * for child i, so it needs at least as many entries as there are children.
     */
    private int[] displace;

    /**
     * Advances offset for child i by its gap plus a neighbour's size, so children end up edge to
     * edge with gaps between them. For TO_RIGHT with defaultDisplace 40 and children 100 px wide,
     * child 1 gets 140 and child 2 gets 280. TO_LEFT subtracts child i's own width, while the
     * other directions use the previous child's width or height.
     */
    private void updateOffset(int i) {
        switch (toWhere) {
            case TO_LEFT:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset -= defaultDisplace + getChildAt(i).getWidth();
                } else {
                    offset -= displace[i] + getChildAt(i).getWidth();
                }
                break;
            case TO_RIGHT:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset += defaultDisplace + getChildAt(i - 1).getWidth();
                } else {
                    offset += displace[i] + getChildAt(i - 1).getWidth();
                }
                break;
            case TO_TOP:
                animProperty = "translationY,minimumHeight";
                if (displace == null) {
                    offset -= defaultDisplace + getChildAt(i - 1).getHeight();
                } else {
                    offset -= displace[i] + getChildAt(i - 1).getHeight();
                }
                break;
            case TO_BOTTOM:
                animProperty = "translationY,minimumHeight";
                if (displace == null) {
                    offset += defaultDisplace + getChildAt(i - 1).getHeight();
                } else {
                    offset += displace[i] + getChildAt(i - 1).getHeight();
                }
                break;
            default:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset += defaultDisplace + getChildAt(i - 1).getWidth();
                } else {
                    offset += displace[i] + getChildAt(i - 1).getWidth();
                }
                break;
        }
    }

    /**
     * Turning off child clipping lets translated children draw outside this view's bounds; the
     * default gap becomes 20 dp converted to px.
     */
    private void init() {
        setClipChildren(false);
        defaultDisplace = DensityUtil.dip2px(getContext(), 20.0F);
    }

    public DivergenceViewGroup(Context context) {
        super(context);
        init();
    }

    public DivergenceViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DivergenceViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies only the first child's gap. Without displace, the first child targets the current
     * offset; with displace, the offset moves by displace[0] in the chosen direction. Also selects
     * the translation property that show and hide animate.
     */
    private void resetOffset() {
        switch (toWhere) {
            case TO_LEFT:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset += 0;
                } else {
                    offset -= displace[0];
                }
                break;
            case TO_RIGHT:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset += 0;
                } else {
                    offset += displace[0];
                }
                break;
            case TO_TOP:
                animProperty = "translationY,minimumHeight";
                if (displace == null) {
                    offset += 0;
                } else {
                    offset -= displace[0];
                }
                break;
            case TO_BOTTOM:
                animProperty = "translationY,minimumHeight";
                if (displace == null) {
                    offset += 0;
                } else {
                    offset += displace[0];
                }
                break;
            default:
                animProperty = "translationX,minimumWidth";
                if (displace == null) {
                    offset += 0;
                } else {
                    offset += displace[0];
                }
                break;
        }
    }


    public void show() {
        setVisibility(VISIBLE);
        // Deferred with post so it runs later on the UI thread, after the visibility change,
        // reading child sizes at that point; needs at least one child.
        post(new Runnable() {
            @Override
            public void run() {
                resetOffset();

                AnimatorSet set = new AnimatorSet();
                // A single-value ObjectAnimator starts from the property's current value, so each
                // child slides from where it is now; with() makes all animators run together.
                AnimatorSet.Builder play = set.play(ObjectAnimator.ofFloat(getChildAt(0), animProperty.split(",")[0], offset));
                for (int i = 1; i < getChildCount(); i++) {
                    updateOffset(i);
                    play.with(ObjectAnimator.ofFloat(getChildAt(i), animProperty.split(",")[0], offset));
                }
                // Target width covers the spread plus the first child's width, in every direction;
                // in the example above, 280 + 100 = 380. The "myWidth" animator calls setMyWidth
                // on each frame, and getMyWidth supplies its start value.
                int w = Math.abs(offset) + getChildAt(0).getWidth();
                play.with(ObjectAnimator.ofInt(DivergenceViewGroup.this, "myWidth", w));

                set.setDuration(duration);
                set.start();
            }
        });
    }

    /**
     * Animates every child's translation back to 0 on the property chosen by the last show.
     * myWidth is not animated back, so the measured width stays widened.
     */
    public void hide(boolean isFirst) {
        offset = 0;
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder with = set.play(ObjectAnimator.ofFloat(getChildAt(0), animProperty.split(",")[0], 0));
        for (int i = 0; i < getChildCount(); i++) {
            with.with(ObjectAnimator.ofFloat(getChildAt(i), animProperty.split(",")[0], 0));
        }
        set.setDuration(duration);
        set.start();
    }

    /**
     * Clears offset and zeroes both translations at once, without animation; animProperty and
     * myWidth are left unchanged.
     */
    public void reset() {
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
    }

    public int getDefaultDisplace() {
        return defaultDisplace;
    }

    /**
     * 设置偏移量,单位px
     * @param defaultDisplace
     */
    public void setDefaultDisplace(int defaultDisplace) {
        this.defaultDisplace = defaultDisplace;
    }

    public int[] getDisplace() {
        return displace;
    }

    /**
     * 设置每个元素平移距离,单位px
     * @param displace
     */
    public void setDisplace(int[] displace) {
        this.displace = displace;
    }

    private int layoutFlags = FLAG_256 | FLAG_ONE;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Measured width from the first layout pass, kept as the reference for shifting children as
     * the view grows; -1 until then.
     */
    private int baseWidth = -1;
    /**
     * Minimum measured width driven by the show animation; -1 means no minimum.
     */
    private int myWidth = -1;

    public int getMyWidth() {
        return myWidth;
    }

    /**
     * requestLayout makes onMeasure and onLayout pick up each animated value.
     */
    public void setMyWidth(int myWidth) {
        this.myWidth = myWidth;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (baseWidth == -1) {
            baseWidth = getMeasuredWidth();
        }
        int height = getMeasuredHeight();

        int w = getMeasuredWidth();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int effectH = child.getMeasuredHeight();
            int t1 = (height - effectH) / 2;
            // All children share the left edge w - baseWidth; with baseWidth 200 and a measured
            // width of 380 they start at 180, so the stack moves right as the view widens.
            child.layout(w - baseWidth, t1, w - baseWidth + child.getMeasuredWidth(), t1 + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured unconstrained, so they keep their natural size whatever this
        // view's spec is.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec
                .UNSPECIFIED));
        // Width is the larger of the spec size and myWidth, letting the animated width expand the
        // view; height comes straight from the spec.
        setMeasuredDimension(width < myWidth?myWidth:width, height);
    }

    /**
     * Takes effect on the next show, which picks the property and direction.
     */
    public void setToWhere(int toWhere) {
        this.toWhere = toWhere;
    }

    public int getToWhere() {
        return toWhere;
    }
}
