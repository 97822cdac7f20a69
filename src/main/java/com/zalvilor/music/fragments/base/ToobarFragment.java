/*
 * Builds a base screen from an app bar with a toolbar, a search bar and a content frame that each
 * subclass fills. onCreateView inflates the shared layout and caches the toolbar and search views.
 * It then places the view returned by onCreateContentView into the content frame and routes the
 * search and settings menu items to new fragments through start. The show and set helpers change
 * the toolbar's icon, padding, menu and search bar afterwards, so they must run only after
 * onCreateView has assigned mToolbar and the search fields.
 */
package com.zalvilor.music.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.fragments.setting.SettingsFragment;

import music.commonlibrary.analytics.AnaltyticsImpl;

public abstract class ToobarFragment extends SupportFragment
{
    /**
     * Assigned in onCreateView and null before it; subclasses may use it directly or through
     * getToolbar.
     */
    protected Toolbar mToolbar;

    private AppBarLayout mAppBar;

    private RelativeLayout searchLayout,backImg;

    private EditText searchEdit;

    private ImageView searchContentClearImg,searchContentSearchImg;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_toolbar, container, false);
        mAppBar = view.findViewById(R.id.titlebar_layout);
        mToolbar = mAppBar.findViewById(R.id.tool_bar);
        initSearchLayout(view);
        FrameLayout contentFrameLayout = view.findViewById(R.id.content);
        // The subclass view is attached here, so onCreateContentView must return a view without a
        // parent, for example one inflated with attachToRoot false; addView throws
        // IllegalStateException if it already has one.
        contentFrameLayout.addView(onCreateContentView(inflater, container, savedInstanceState));
        mToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener()
                {
                    @Override public boolean onMenuItemClick(MenuItem item)
                    {
                        // Only the search item logs an analytics event before opening its
                        // fragment; any other item id falls through without action.
                        switch (item.getItemId())
                        {
                            case R.id.nav_notifcation_search:
                                AnaltyticsImpl.sendEvent("search_all_click");
                                start(new SearchFragment());
                                break;
                            case R.id.nav_notifcation_setting:
                                start(SettingsFragment.newInstance());
                                break;
                        }
                        return false;
                    }
                }
        );
        mToolbar.setOnLongClickListener(
                new View.OnLongClickListener()
                {
                    @Override public boolean onLongClick(View v)
                    {
                        return false;
                    }
                }
        );
        return view;
    }

    /**
     * Caches the search views that the getters and setSearchLayoutVisiable hand out, wires the
     * back button and gives the edit field focus at once, whether or not the search layout is
     * visible yet.
     */
    private void initSearchLayout(View view)
    {
        searchLayout = view.findViewById(R.id.search_edit_layout);
        backImg = view.findViewById(R.id.title_back);
        searchEdit = view.findViewById(R.id.search_edit);
        searchContentClearImg = view.findViewById(R.id.search_txt_clear_img);
        searchContentSearchImg = view.findViewById(R.id.search_txt_search_img);
        backImg.setOnClickListener(backClickListner);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

    }

    public abstract View onCreateContentView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState);

    public Toolbar getToolbar()
    {
        return mToolbar;
    }

    /**
     * Shifts the content right by twice the spacing dimension; getDimension returns pixels as a
     * float and the cast truncates, so 10.5 px gives a left padding of 21. The other three sides
     * keep their current padding.
     */
    public void showLogoNavigaIcon()
    {
        mToolbar.setPadding(
                (int) (getResources().getDimension(R.dimen.spaces_item_decoration) * 2),
                mToolbar.getPaddingTop(), mToolbar.getPaddingRight(),
                mToolbar.getPaddingBottom());
        setToolbarNavigationIcon(R.drawable.icon_music_logo);
    }

    public void showBackIcon()
    {
        // Resets left, right and bottom padding to zero, which also undoes the left padding from
        // showLogoNavigaIcon, and sets the top from a pixel offset.
        mToolbar.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.search_result_type_left), 0, 0);
        setToolbarNavigationIcon(R.drawable.arrow_back);
    }

    public void showSearchMenu()
    {
        setToolbarMenu(R.menu.fragment_search);

    }

    public void showSettingsMenu()
    {
        setToolbarMenu(R.menu.fragment_setting);

    }

    public void setToolbarNavigationIcon(int iconId)
    {
        mToolbar.setNavigationIcon(iconId);
    }

    public EditText getSearchEditTxt()
    {
        return searchEdit;
    }

    public ImageView getSearchContentClearImg()
    {
        return searchContentClearImg;
    }

    public void setSearchLayoutVisiable()
    {
        // Clearing the navigation icon leaves the search bar's own back button in place of the
        // toolbar's icon.
        mToolbar.setNavigationIcon(null);
        searchLayout.setVisibility(View.VISIBLE);
    }

    public ImageView getSearchContentSearchImg()
    {
        return searchContentSearchImg;
    }

    public void setToolbarMenu(int menuId)
    {
        // inflateMenu adds items to whatever menu the toolbar already holds, so calling this or
        // the show menu helpers twice adds the items twice.
        mToolbar.inflateMenu(menuId);
    }

    /**
     * Does nothing unless the context is an Activity. Otherwise it hides the soft keyboard using
     * the focused view's window token before calling the activity's back handling, so the keyboard
     * does not stay up over the previous screen.
     */
    private View.OnClickListener backClickListner = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            if (getContext() instanceof Activity)
            {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                ((Activity) getContext()).onBackPressed();
            }
        }
    };
}
