/*
 * Builds a ViewPager whose adapter creates the list fragments by position in the child fragment
 * manager. A SlidingTabLayout draws one tab per title from a list of LibraryPageViewModel. TITLES
 * sets the page count, the offscreen limit and the tabs, so its order must match the switch in
 * getItem.
 */
package com.zalvilor.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.library.PlayListFragment;
import com.zalvilor.music.viewmodels.library.LibraryPageViewModel;
import com.zalvilor.music.viewmodels.library.libraryBean.PlayListBean;
import com.zalvilor.music.views.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The library tab: its lists (playlists, albums, artists, genres, folders) as pages under a tab strip.
 * The lists open their pages over this fragment.
 */
public class LibraryFragment extends SupportFragment {

    public interface OnItemFragmentClickCallBack {
        void onItemClick(View view, PlayListBean bean);
    }

    /**
     * Index i is the title of the page getItem returns for position i, so reordering one means
     * reordering the other.
     */
    private static final int[] TITLES = {R.string.library_tab_playlist, R.string.library_tab_album,
            R.string.library_tab_artist, R.string.library_tab_genre, R.string.library_tab_folder};

    public static LibraryFragment newInstance() {
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        ViewPager pager = view.findViewById(R.id.library_pager);
        // A limit equal to the page count keeps every created page alive while swiping, so their
        // loaded data and event registrations are kept.
        pager.setOffscreenPageLimit(TITLES.length);
        // Using the child manager makes this fragment the pages' parent fragment, which
        // FolderListFragment's cast to SupportFragment depends on.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return PlayListFragment.newInstance();
                    case 1:
                        return AlbumListFragment.newInstance();
                    case 2:
                        return ArtistListFragment.newInstance();
                    case 3:
                        return GenreListFragment.newInstance();
                    // Position 4, the folder title, is the only one that falls to default.
                    default:
                        return FolderListFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        List<LibraryPageViewModel> pages = new ArrayList<>();
        for (int title : TITLES) {
            // Tabs differ only by title; each gets the same plain and selected icons.
            pages.add(new LibraryPageViewModel(getContext(), 0f, title, R.drawable.icon_library_tab, R.drawable.icon_library_tab_select));
        }
        ((SlidingTabLayout) view.findViewById(R.id.library_tabs)).setViewPager(pager, pages);
        return view;
    }
}
