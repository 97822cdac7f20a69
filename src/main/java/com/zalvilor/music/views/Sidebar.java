/*
 * Draws a vertical strip of letters spread evenly over the view's height. As a finger moves over
 * the strip, it reports the letter under the finger together with the list position paired with
 * that letter. setSongsAlphabets fills two parallel lists from one map. onDraw and onTouchEvent
 * divide the height by the same row size, so each drawn row matches its touch area. mCurrent keeps
 * one drag from reporting the same row twice.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A column of letters beside a list; touching one reports it with the list position it starts at.
 */
public class Sidebar extends View {

    public interface OnAlphabetChangeListener {
        void alphabetChangeListener(View v, String alphabet, int pos);
    }

    /**
     * Parallel to mPositions: the letter at index i starts the list at mPositions.get(i). Both
     * lists are filled from one map's keys and values, so the letters appear in the map's
     * iteration order.
     */
    private final List<String> mAlphabets = new ArrayList<>();
    private final List<Integer> mPositions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAlphabetChangeListener mListener;
    /**
     * Row last reported during the current touch. -1 means none, so the first row touched is
     * always reported.
     */
    private int mCurrent = -1;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xff666666);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSongsAlphabets(Map<String, Integer> alphabets) {
        mAlphabets.clear();
        mPositions.clear();
        mAlphabets.addAll(alphabets.keySet());
        mPositions.addAll(alphabets.values());
        invalidate();
    }

    public void setOnAlphabetChangeListener(OnAlphabetChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // The max with 1 keeps the division from being by zero when there are no letters.
        return (float) getHeight() / Math.max(mAlphabets.size(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        for (int i = 0; i < mAlphabets.size(); i++) {
            // The baseline sits at the row's middle plus half the text size. With 60px rows and
            // 12px text, row 1's baseline is at 60 + (60 + 12) / 2 = 96.
            canvas.drawText(mAlphabets.get(i), getWidth() / 2f, height * i + (height + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAlphabets.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting on lift lets the next touch report its row even if it lands on the same
            // letter.
            mCurrent = -1;
            return true;
        }
        // Row under the finger, clamped so a drag past either end gives the first or last letter.
        // With 26 letters on a 520px view, y = 130 gives row 6 and y = 600 gives row 25.
        int index = Math.max(0, Math.min(mAlphabets.size() - 1, (int) (event.getY() / itemHeight())));
        if (index != mCurrent) {
            mCurrent = index;
            if (mListener != null) {
                mListener.alphabetChangeListener(this, mAlphabets.get(index), mPositions.get(index));
            }
        }
        return true;
    }
}
