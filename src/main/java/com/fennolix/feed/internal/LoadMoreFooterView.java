package com.fennolix.feed.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fennolix.feed.R;

/**
 * The list's last row: says whether more videos are loading or the list has ended. More may be
 * asked for while it is hidden or after an error.
 */
public class LoadMoreFooterView extends TextView implements LoadMoreView {
    private LoadStatus status;

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setStatus(LoadStatus.GONE);
    }

    @Override
    public void setStatus(LoadStatus status) {
        this.status = status;
        int text = status == LoadStatus.LOADING ? R.string.vp_loading : status == LoadStatus.ERROR ? R.string.vp_load_error
                : status == LoadStatus.THE_END ? R.string.vp_the_end : 0;
        setText(text == 0 ? "" : getContext().getString(text));
    }

    @Override
    public boolean canLoadMore() {
        return status == LoadStatus.GONE || status == LoadStatus.ERROR;
    }
}
