/*
 * Inflates the bar's binding, attaches a new NavigateBarViewModel, and keeps the selected flags of
 * the three tab views in step with the current tab. Tab changes arrive through the listener
 * wrapper, which marks the new tab before passing the change on. resetState updates the model and
 * marks the tab directly. scrollTo slides the bar down by its own height times the panel offset.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalvilor.music.databinding.ViewNavigateBarBinding;
import com.zalvilor.music.viewmodels.NavigateBarViewModel;

/**
 * The bottom navigation bar (home, search, library) over NavigateBarViewModel; it marks the tab
 * shown and slides away as the player panel opens.
 */
public class NavigateBarView extends FrameLayout {

    private final ViewNavigateBarBinding mBinding;
    private final NavigateBarViewModel mModel;

    public NavigateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewNavigateBarBinding.inflate(LayoutInflater.from(context), this, true);
        mModel = new NavigateBarViewModel(context);
        mBinding.setModel(mModel);
        // Home is marked before any listener exists, so the bar starts with a selected tab.
        mark(NavigateBarViewModel.HOME_TAB);
    }

    public void onLibrary() {
        mModel.onLibraryTabClick();
    }

    public void resetState(int tab) {
        mModel.resetState(tab);
        mark(tab);
    }

    public void setOnNavigateBarChangeListener(final NavigateBarViewModel.NavigateBarChangeListener listener) {
        mModel.setNavigateBarChangeListener(new NavigateBarViewModel.NavigateBarChangeListener() {
            @Override
            public void onTabChaged(int currentTab, int lastTab) {
                // Marks the new tab before the caller's listener runs, so the highlight follows
                // every change the model reports.
                mark(currentTab);
                listener.onTabChaged(currentTab, lastTab);
            }
        });
    }

    /**
     * offset: 0 with the panel collapsed, 1 expanded.
     */
    public void scrollTo(float offset) {
        // For example, offset 0.5 on a 120-pixel bar shifts it 60 pixels down, and at 1 it sits
        // just below its own bottom edge.
        setTranslationY(getHeight() * offset);
    }

    private void mark(int tab) {
        mBinding.tabHome.setSelected(tab == NavigateBarViewModel.HOME_TAB);
        mBinding.tabSearch.setSelected(tab == NavigateBarViewModel.SEARCH_TAB);
        mBinding.tabLibrary.setSelected(tab == NavigateBarViewModel.LIBRARY_TAB);
    }
}
