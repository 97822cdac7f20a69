/*
 * Binds a list of Timer beans to rows inflated from view_timer_item through data binding, and
 * reports row taps to one registered listener. onCreateViewHolder builds a ContentHolder that is
 * handed this adapter, and onBindViewHolder passes the model for the position to the holder.
 * onbindTo then sets the model on the row binding and attaches a click handler that ignores rapid
 * repeat taps.
 */
package com.zalvilor.music.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.R;
import com.zalvilor.music.databinding.ViewTimerItemBinding;
import com.zalvilor.music.models.beans.Timer;
import com.zalvilor.music.viewmodels.library.adapter.BaseAdapter;
import com.zalvilor.music.views.holder.BaseHolder;
import com.zalvilor.music.views.holder.ContentHolder;

import java.util.List;

public class TimerAdapter extends BaseAdapter<BaseHolder<ViewDataBinding>, Timer> {
    private Context mContext;
    private List<Timer> mList;
    private OnListItemClickListener mItemClicklistener;
    /**
     * Static, so the 500 ms click window is shared by every TimerAdapter instance rather than kept
     * per row or per adapter.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    public TimerAdapter(Context context, List<Timer> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public BaseHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_timer_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseHolder<ViewDataBinding> holder, int position) {
        holder.bindTo(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onbindTo(BaseHolder<ViewDataBinding> viewDataBindingBaseHolder, final Timer model) {
        ViewTimerItemBinding binding = (ViewTimerItemBinding) viewDataBindingBaseHolder.mBinding;
        binding.setModel(model);
        binding.viewTimerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curClickTime = System.currentTimeMillis();
                // Example: a tap at 1000 ms is accepted, one at 1300 ms is dropped because 300 is
                // below 500, and one at 1500 ms is accepted again. Dropped taps leave
                // lastClickTime unchanged.
                if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = curClickTime;
                    if (mItemClicklistener != null) {
                        // The position comes from indexOf, which finds the first element equal to
                        // the model, and it is -1 if the model is no longer in the list.
                        mItemClicklistener.onItemClick(model, mList.indexOf(model));
                    }
                }

            }
        });
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mItemClicklistener = listener;
    }

    public interface OnListItemClickListener {
        void onItemClick(Timer m, int position);
    }

}
