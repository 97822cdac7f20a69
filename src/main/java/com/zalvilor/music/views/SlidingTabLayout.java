/*
 * Builds one equal-width tab per page model over a ViewPager and draws an underline that slides
 * with the pager. It also fades each tab's selected icon with its distance from the current page.
 * setViewPager inflates the tabs and hooks the pager's scroll callback. Every scroll goes through
 * setProcess, which stores the fractional page position that both the fade and onDraw read.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvilor.music.databinding.SlidingTabItemBinding;
import com.zalvilor.music.viewmodels.library.LibraryPageViewModel;

import java.util.List;

/**
 * The tab strip over a ViewPager: one tab per page model, a line under the current one that follows
 * the swipe, and each tab's selected icon faded in as its page comes into view.
 */
public class SlidingTabLayout extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    private List<LibraryPageViewModel> mPages;
    /**
     * Pager position in pages, fractional while a swipe is under way. Both the underline and the
     * icon fades read it.
     */
    private float mProcess;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the underline would never be
        // drawn.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(0xffff4081);
    }

    public void setViewPager(final ViewPager pager, List<LibraryPageViewModel> pages) {
        mPages = pages;
        // Calling this again replaces the old tabs with a fresh set.
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            SlidingTabItemBinding binding = SlidingTabItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
            binding.setModel(pages.get(i));
            // A width of 0 with weight 1 gives every tab an equal share of the strip, which the
            // underline's width in onDraw relies on.
            binding.getRoot().setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(binding.getRoot());
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setProcess(position + positionOffset);
            }
        });
        // Sets the starting state from the pager's current page, so the underline and fades are
        // right before any scroll happens.
        setProcess(pager.getCurrentItem());
    }

    /**
     * Where the pager is, in pages (1.5 is half way from the second to the third).
     */
    public void setProcess(float process) {
        mProcess = process;
        for (int i = 0; mPages != null && i < mPages.size(); i++) {
            // Alpha falls off linearly with distance from the pager position and reaches 0 one
            // page away. At 1.25, page 1 gets 0.75, page 2 gets 0.25 and every other page gets 0.
            mPages.get(i).mAlipha.set(Math.max(0f, 1f - Math.abs(i - process)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float width = (float) getWidth() / getChildCount();
        float height = 3 * getResources().getDisplayMetrics().density;
        // The underline is one tab wide and 3dp tall, with its left edge at mProcess tab widths.
        // At 1.5 with 200px tabs, it spans 300 to 500.
        canvas.drawRect(mProcess * width, getHeight() - height, (mProcess + 1) * width, getHeight(), mIndicatorPaint);
    }
}
