/*
 * Sets up and fills one home-screen channel row: a RecyclerView of items, laid out as a grid or a
 * horizontal strip, plus a title bar. setData is the entry point. It configures the list for the
 * channel's style through setAdapter, hands the items to the shared adapter, and styles the title.
 * The channel is stored on the title bar's tag, and click reads that tag back and posts it on the
 * EventBus, so setData must run before the title bar is clicked. The three private decorations
 * work out per-item spacing from one dimension resource.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.HomeFragmentItemAdapter;
import com.zalvilor.music.databinding.FragmentHomeFirstitemBinding;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.viewmodels.base.ViewModel;

import de.greenrobot.event.EventBus;

import music.commonlibrary.cloudDataSource.CloudChannel;

public class FragmentHomeItemMode extends ViewModel {

    /**
     * Created once per model and reused by every setData call; setAdapter only re-attaches it to
     * the list.
     */
    public HomeFragmentItemAdapter mAdapter;
    public CloudChannel cloudChannel;
    /**
     * Becomes true after the first setAdapter call, so decorations and padding are added only once
     * per list; without it each rebind would stack another decoration and widen the gaps. Later
     * calls with a different style keep the first call's decoration.
     */
    private boolean mItemDecoration;

    public FragmentHomeItemMode(Context context) {
        super(context);
        mAdapter = new HomeFragmentItemAdapter(context);
    }

    public void setAdapter(FragmentHomeFirstitemBinding binding, int style){
        long time = System.currentTimeMillis();
        binding.artistList.setHasFixedSize(true);
        binding.artistList.setItemAnimator(new DefaultItemAnimator());
        binding.artistList.setNestedScrollingEnabled(false);
        if(mAdapter != null) {
            LinearLayoutManager manager = null;
            // The style picks the layout: 1 is a two-row horizontal grid, 2 a three-column
            // vertical grid, and 3 and 4 a single horizontal row.
            switch (style) {
                case 1:
                    manager = new GridLayoutManager(binding.artistList.getContext(), 2);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if (!mItemDecoration) binding.artistList.addItemDecoration(new GenresItemDecoration(binding.artistList.getContext()));
                    break;
                case 2:
                    manager = new GridLayoutManager(binding.artistList.getContext(), 3);
                    if (!mItemDecoration) {
                        binding.artistList.addItemDecoration(new AirtstItemDecoration(binding.artistList.getContext()));
                        // The padding adds to each item's own left or right offset, so edge items
                        // sit 2 × space from the list border, the same as the gap between two
                        // neighbouring items.
                        int space = (int) binding.artistList.getContext().getResources().getDimension(R.dimen.spaces_item_decoration);
                        binding.artistList.setPadding(
                                space,
                                0,
                                space,
                                0);
                    }
                    break;
                case 3:
                    manager = new LinearLayoutManager(binding.artistList.getContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if (!mItemDecoration) binding.artistList.addItemDecoration(new SpacesItemDecoration(binding.artistList.getContext()));
                    break;
                case 4:
                    manager = new LinearLayoutManager(binding.artistList.getContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    if (!mItemDecoration) binding.artistList.addItemDecoration(new SpacesItemDecoration(binding.artistList.getContext()));
                    break;
                default:
                    break;
            }
            mItemDecoration = true;
            binding.artistList.setLayoutManager(manager);
            binding.artistList.setAdapter(mAdapter);
        }
    }

    /**
     * The layout manager and adapter are installed before the adapter gets its data, and
     * this.cloudChannel is replaced before the binding is refreshed.
     */
    public void setData(Context context, FragmentHomeFirstitemBinding binding, CloudChannel cloudChannel){
        setAdapter(binding,cloudChannel.style);
        mAdapter.setData(cloudChannel.data,cloudChannel.style,cloudChannel.id);
        binding.titleBar.setTag(cloudChannel);
        this.cloudChannel = cloudChannel;

        // A channel with no title gets the default placeholder colour, the default text size and a
        // hidden arrow; a titled channel gets a transparent background, the regular size and a
        // visible arrow.
        if (TextUtils.isEmpty(cloudChannel.title)) {
            binding.channelText.setBackgroundResource(R.color.video_list_item_default);
            binding.channelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.video_list_item_default_channel_text_size));
            binding.arrowRight.setVisibility(View.INVISIBLE);
        } else {
            binding.channelText.setBackgroundResource(android.R.color.transparent);
            binding.channelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.video_list_item_channel_text_size));
            binding.arrowRight.setVisibility(View.VISIBLE);
        }

        binding.setHomeFragmentMode(this);
    }

    /**
     * Posts whatever object is on the clicked view's tag; for the title bar, that is the
     * CloudChannel set in setData.
     */
    public void click(View view){
        HomeFragment.ChannelClickEvent event = new HomeFragment.ChannelClickEvent();
        event.tag = view.getTag();
        EventBus.getDefault().post(event);
    }


    /**
     * Gives each cell in the three-column grid the same space on all four sides.
     */
    private class AirtstItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public AirtstItemDecoration(Context context){
            space = (int) context.getResources().getDimension(R.dimen.spaces_item_decoration);
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
    /**
     * Spacing for the two-row horizontal grid, where items fill each column top to bottom, so
     * positions 0 and 1 form the first column and even positions are the top row. With a spacing
     * s, position 0 gets left 2s and bottom s, and position 3 gets left s and bottom 0; every item
     * gets top s and right s.
     */
    private class GenresItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public GenresItemDecoration(Context context){
            space = (int) context.getResources().getDimension(R.dimen.spaces_item_decoration);
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            if(position == 0 || position == 1) {
                outRect.left = space * 2;
            }else {
                outRect.left = space;
            }
            outRect.right = space;

            if(position % 2 == 0) {
                outRect.bottom = space;
            }else {
                outRect.bottom = 0;
            }
            outRect.top = space;
        }
    }
    /**
     * Spacing for a single horizontal row: the first item gets left 2s, the last item right 2s,
     * and all others s on each side, with s at top and bottom. With three items, position 1 gets s
     * left and s right, and position 2 gets s left and 2s right.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(Context context){
              space = (int) context.getResources().getDimension(R.dimen.spaces_item_decoration);
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            //确定每一个child的左右偏移量
            if( position == 0) {

                outRect.left = space * 2;

            }else {

                outRect.left = space;
            }

            if(position == parent.getAdapter().getItemCount() -1) {

                outRect.right = space * 2 ;

            }else {

                outRect.right = space;
            }
            outRect.bottom = space;

            outRect.top = space;

        }
    }
}
