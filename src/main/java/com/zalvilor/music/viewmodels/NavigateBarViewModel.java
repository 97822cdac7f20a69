/*
 * Tracks which of three bottom tabs is selected. Each tab click is reported to a single listener
 * as the new tab and the previous tab, and only then is the new tab recorded.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;

import com.zalvilor.music.viewmodels.base.ViewModel;

/**
 * A View Model of Navigate Bar
 * <p/>
 */

public class NavigateBarViewModel extends ViewModel {
    public final static int HOME_TAB = 0;
    public final static int SEARCH_TAB = 1;
    public final static int LIBRARY_TAB = 2;

    /**
     * Interface for monitoring the current tab
     */

    public interface NavigateBarChangeListener {
        void onTabChaged(int currentTab, int lastTab);
    }

    private NavigateBarChangeListener listener;

    /**
     * Starts at HOME_TAB. resetState overwrites it without notifying the listener.
     */
    private int mCurrentPostion=0;

    public NavigateBarViewModel(Context context) {
        super(context);
    }

    private void setInitialState() {
    }

    public void resetState(int postion) {
        mCurrentPostion = postion;
    }

    public void onHomeTabClick() {
        // With no listener set, the click is dropped and the position stays unchanged. Clicking
        // the current tab still notifies, with both arguments equal.
        if (listener != null) {
            listener.onTabChaged(HOME_TAB, mCurrentPostion);
            mCurrentPostion = HOME_TAB;
        }
    }

    public void onLibraryTabClick() {
        if (listener != null) {
            listener.onTabChaged(LIBRARY_TAB, mCurrentPostion);
            mCurrentPostion = LIBRARY_TAB;
        }
    }

    public void onSearchTabClick() {
        if (listener != null) {
            listener.onTabChaged(SEARCH_TAB, mCurrentPostion);
            mCurrentPostion = SEARCH_TAB;
        }
    }

    public void setNavigateBarChangeListener(NavigateBarChangeListener listener) {
        this.listener = listener;
    }
}
