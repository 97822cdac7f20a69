/*
 * Hosts three tab fragments under a navigation bar, with a sliding-up player panel. bindViewModel
 * inflates the panel layout. Subclasses call setContentLayout, which adds the player controller
 * and creates or recovers the tab fragments. attachListener ties the panel height to whether the
 * play list has items, pops a reselected tab to its root, and feeds the slide offset to the
 * navigation bar and player layout. Sticky EventBus messages expand or collapse the panel. A
 * nonzero START_LASTADD_TYPE_KEY extra opens that playlist in the third tab.
 */
package com.zalvilor.music.activities.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.LayoutSlidingUpPanelBinding;
import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.fragments.LibraryFragment;
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.base.TabOneFragment;
import com.zalvilor.music.fragments.base.TabThirdFragment;
import com.zalvilor.music.fragments.base.TabTwoFragment;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.viewmodels.NavigateBarViewModel;
import com.zalvilor.music.viewmodels.SlidingUpViewModel;
import com.zalvilor.music.views.player.PlayerControllerLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.utils.CommonLog;
import music.commonlibrary.utils.NetUtils;
import music.commonlibrary.utils.eventbus.MessageEvent;
import music.commonui.utils.DimensionUtils;
import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;
import music.fragment_core.anim.DefaultHorizontalAnimator;
import music.fragment_core.anim.FragmentAnimator;

public abstract class SlidingUpActivity extends BaseActivity {

    private static final String KEY_CURRENT_TAB = "key_current_tab";
    public final static String START_LASTADD_TYPE_KEY="last_add_key";
    private LayoutSlidingUpPanelBinding mBinding;
    private SlidingUpViewModel mViewModel;

    private int currentTab = 0;
    private PlayerControllerLayout playerLayout;


    public static final int FIRST  = 0;
    public static final int SECOND = 1;
    public static final int THIRD  = 2;

    @Override
    protected void bindViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_sliding_up_panel);
        mViewModel = new SlidingUpViewModel(this);
        mBinding.setModel(mViewModel);
        // The posted runnable runs after the current main-thread message, that is after onCreate
        // and attachListener return, so mFragments can be filled before startPlayListMusicFragment
        // reads it.
        Handler handler=new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Without network the library tab is selected.
                if(!NetUtils.Companion.isNetworkAvailable(SlidingUpActivity.this))
                    mBinding.navigateBar.onLibrary();
                // 0 means no playlist was requested.
                int id=getIntent().getIntExtra(START_LASTADD_TYPE_KEY,0);
                if(id!=0) {
                    mBinding.navigateBar.onLibrary();
                    startPlayListMusicFragment(id);
                }
            }
        });
    }


    /**
     * Applies the same playlist handling when a new intent reaches the running instance.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int id=intent.getIntExtra(START_LASTADD_TYPE_KEY,0);
        if(id!=0) {
            mBinding.navigateBar.onLibrary();
            startPlayListMusicFragment(id);
        }
    }

    /**
     * Adds the player controller and the tab fragments, then inflates contentLayout with no parent
     * and returns its binding, whose root is not attached to any view.
     */
    public <T extends ViewDataBinding> T setContentLayout(int contentLayout) {
        inflateView(contentLayout);
        View pageLayout = View.inflate(this, contentLayout, null);
        return DataBindingUtil.bind(pageLayout);
    }

    /**
     * Indexed by FIRST, SECOND and THIRD, the same positions the navigation bar reports.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    private void inflateView(int contentLayout) {
        playerLayout = new PlayerControllerLayout(this, mBinding.slidingLayout);
        mBinding.playerContainer.addView(playerLayout);

        // After recreation the fragments already exist in the manager, so they are looked up
        // instead of added a second time.
        SupportFragment firstFragment = findFragment(TabOneFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST]  = new TabOneFragment();
            mFragments[SECOND] = new TabTwoFragment();
            mFragments[THIRD]  = new TabThirdFragment();
            loadMultipleRootFragment(mBinding.pageContainer.getId(), FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]);
        } else {
            mFragments[FIRST]  = firstFragment;
            mFragments[SECOND] = findFragment(TabTwoFragment.class);
            mFragments[THIRD]  = findFragment(TabThirdFragment.class);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved tab and syncs the navigation bar, which relies on mBinding having
        // been set in onCreate.
        currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        mBinding.navigateBar.resetState(currentTab);
    }

    @Override
    protected void attachListener() {

        mViewModel.bPlayerVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Visible: a 112dp panel and no padding. Hidden: a 0dp collapsed panel and 56dp of
                // bottom padding for the page.
                if (((ObservableBoolean)sender).get()) {
                    CommonLog.e("addOnPropertyChangedCallback === true");
                    mBinding.slidingLayout.setPanelHeight(DimensionUtils.dpToPx(112));
                    mBinding.pageContainer.setPadding(0, 0, 0, 0);
                } else {
                    CommonLog.e("addOnPropertyChangedCallback === false");
                    mBinding.slidingLayout.setPanelHeight(DimensionUtils.dpToPx(0));
                    mBinding.pageContainer.setPadding(0, 0, 0, DimensionUtils.dpToPx(56));
                    mBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });


        mBinding.navigateBar.setOnNavigateBarChangeListener(new NavigateBarViewModel.NavigateBarChangeListener() {
            @Override
            public void onTabChaged(int tabPostion, int preTabPostion) {
                // Reselecting a tab pops its child stack back to that tab's root fragment when it
                // holds more than one entry.
                if (tabPostion == preTabPostion) {
                    SupportFragment currentFragment = mFragments[tabPostion];
                    int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();
                    if (count > 1) {
                        if (currentFragment instanceof TabOneFragment) {
                            currentFragment.popToChild(HomeFragment.class, false);
                        } else if (currentFragment instanceof TabTwoFragment) {
                            currentFragment.popToChild(SearchFragment.class, false);
                        } else if (currentFragment instanceof TabThirdFragment) {
                            currentFragment.popToChild(LibraryFragment.class, false);
                        }
                    }
                } else {
                    // A different tab is recorded for saving, then shown while the previous one is
                    // hidden.
                    currentTab = tabPostion;
                    showHideFragment(mFragments[tabPostion], mFragments[preTabPostion]);
                }
            }
        });


        mBinding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The same slideOffset drives both the navigation bar and the player layout.
                mBinding.navigateBar.scrollTo(slideOffset);
                playerLayout.monitorParentScrollChange(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });


        // Loads the play list asynchronously; at least one item shows the player, and a null or
        // empty result hides it.
        MusicPlayerController.getInstance(this).getPlayList(new IDataObtain.IDBResCallback<List<DbMusic>>() {
                    @Override
                    public void complete(List<DbMusic> dbMusics) {
                        if (dbMusics != null && dbMusics.size() > 0) {
                            CommonLog.e("getPlayList === true");
                            mViewModel.bPlayerVisible.set(true);
                        } else {
                            CommonLog.e("getPlayList === false");
                            mViewModel.bPlayerVisible.set(false);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate has set mBinding; EventBus delivers a pending sticky
        // event at once on register.
        EventBus.getDefault().register(this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model, player layout, event registration and dialog helper are released after
        // the base teardown.
        mViewModel.destroy();
        playerLayout.destroyView();
        EventBus.getDefault().unregister(this);
        DialogUtils.getDialogUtilInstance().release();
    }

    // what == 2 expands the player panel, what == 3 collapses it
    @Subscribe(sticky = true)
    public void changeSlidingState(MessageEvent event) {
        // Any other what value leaves the panel as it is.
        if (event.getWhat() == 2) {
            mBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else if (event.getWhat() == 3) {
            mBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
    /**
     * Opens the playlist as an AlbumSongsListFragment inside the third tab, passing id as
     * album_id. Nothing happens if the third tab fragment is not set yet.
     */
    private void startPlayListMusicFragment(int id) {
        AlbumSongsListFragment playListMusicFragment = new AlbumSongsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_playlist");
        bundle.putInt("album_id", id);
        bundle.putBoolean("play_type", true);
        playListMusicFragment.setArguments(bundle);
        if(mFragments[THIRD] != null) {
            mFragments[THIRD].start(playListMusicFragment);
        }
    }
}
