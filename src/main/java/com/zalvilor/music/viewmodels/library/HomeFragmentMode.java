/*
 * Builds the home screen's channel list and loads its contents from the cloud. The constructor
 * attaches a HomeFragmentAdapter to the binding's artist list, and loadData then fetches channels
 * for the current region and locale. It shows a loading view during the request. On success it
 * fills the adapter and hides the loader. On failure it waits, shows an error view, and its retry
 * button calls loadData again.
 */
package com.zalvilor.music.viewmodels.library;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.HomeFragmentAdapter;
import com.zalvilor.music.databinding.FragmentHomeBinding;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.Utils;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.HomeRecyleView;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.utils.CommonLog;

public class HomeFragmentMode extends ViewModel {

    private Context mContext;
    public HomeFragmentAdapter mAdapter;

    private FragmentHomeBinding fragmentHomeBinding;

    public HomeFragmentMode(Context context, FragmentHomeBinding fragmentHomeBinding) {
        super(context);
        mContext = context;
        this.fragmentHomeBinding = fragmentHomeBinding;
        mAdapter = new HomeFragmentAdapter(mContext);
        // The adapter is attached at construction so the list is set up before any data arrives;
        // loadData later fills the same mAdapter instance.
        setAdapter(fragmentHomeBinding.artistList, mAdapter);
    }


    /**
     * Sets up the list only when an adapter is given; a null adapter leaves the RecyclerView
     * untouched.
     */
    public void setAdapter(HomeRecyleView recyclerView, HomeFragmentAdapter mAdapter) {
        if (mAdapter != null) {
            // Declares that adapter content changes do not alter the RecyclerView's own size, so
            // it can skip relayout of itself on updates.
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacesItemDecoration(recyclerView.getContext()));
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(mAdapter);
        }
    }

    public void loadData() {
        fragmentHomeBinding.loading.show();
        fragmentHomeBinding.loadingLayout.setVisibility(View.VISIBLE);
        fragmentHomeBinding.loading.setVisibility(View.VISIBLE);
        // Returns the list to the top so a reload starts from the first item.
        fragmentHomeBinding.artistList.smoothScrollToPosition(0);
        CloudMusicObtain.getChannels(new CloudMusicObtain.ICloudCallBack<List<CloudChannel>>() {
            @Override
            public void onSuccess(List<CloudChannel> data) {
                CommonLog.e("home_data", String.valueOf(data));
                // Only a non-null list replaces the adapter data and hides the loading views.
                if (data != null) {
                    mAdapter.setData(data);
                    fragmentHomeBinding.loading.hide();
                    fragmentHomeBinding.loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // The handler posts to the looper of the thread running onFail; the 1000 ms delay
                // keeps the loader visible for a moment before the error view replaces it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentHomeBinding.loading.hide();
                        fragmentHomeBinding.loadingLayout.setVisibility(View.GONE);

                        fragmentHomeBinding.listError.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.listError.getRetryButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragmentHomeBinding.listError.setVisibility(View.GONE);
                                // The error view is hidden first, then loadData shows the loader
                                // again and repeats the request.
                                loadData();
                            }
                        });
                    }
                }, 1000);
            }
        }, mContext, getCurShort(), getLanguage());
    }

    /**
     * Prefers the region code saved in MusicPre and falls back to the device locale's country when
     * that value is null or empty.
     */
    private String getCurShort() {
        String region = MusicPre.getIns(mContext).getCurShort();
        if (TextUtils.isEmpty(region)) {
            region = Utils.getLocale(mContext).getCountry();
        }
        return region;
    }

    /**
     * Joins language and country with an underscore, so a locale of en and US yields "en_US".
     */
    private String getLanguage() {
        return Utils.getLocale(mContext).getLanguage() + "_" + Utils.getLocale(mContext).getCountry();

    }

    /**
     * Adds the spaces_item_decoration dimension below every row and above only the first. With a
     * dimension of 8 px, row 0 gets 8 above and 8 below, and the other rows get 0 above and 8
     * below. Every gap is therefore one space wide.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(Context context) {
            this.space = (int) context.getResources().getDimension(R.dimen.spaces_item_decoration);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = (int) (parent.getContext().getResources().getDimension(R.dimen.spaces_item_decoration));
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }

        }
    }
}
