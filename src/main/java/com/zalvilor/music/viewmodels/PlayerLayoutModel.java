/*
 * Builds the player screen's queue list. The constructor puts a HeaderFooterWrapper on the
 * playlist RecyclerView and starts an asynchronous load of the saved play queue and the current
 * track. When both arrive, the tracks after the current one become the up-next list.
 * MusicPlayQueueAdapter shows that list under a header holding the player view, and the change
 * listener is told. onMusicChange recomputes the list later, and the load callback reads
 * mPlayerView and mListener only when it completes.
 */
package com.zalvilor.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.MusicPlayQueueAdapter;
import com.zalvilor.music.adapters.base.HeaderFooterWrapper;
import com.zalvilor.music.databinding.LayoutPlayerBinding;
import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.views.PlayerView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;

public class PlayerLayoutModel extends ViewModel {
    private LayoutPlayerBinding mBind;
    private PlayerView mPlayerView;
    public ObservableInt imgId;
    public List<DbMusic> playQueue;
    public List<DbMusic> upNextQueue;
    public ObservableField<DbMusic> currentPlayMusic = new ObservableField<>();
    public MusicPlayQueueAdapter mAdapter = null;
    private long[] vibartePattern = {100, 45};
    private HeaderFooterWrapper wrapper;

    public PlayerLayoutModel(Context context, LayoutPlayerBinding bind) {
        super(context);
        mBind = bind;
        imgId = new ObservableInt();
        imgId.set(R.drawable.img);
        playQueue = new ArrayList<>();
        wrapper = new HeaderFooterWrapper();
        // The RecyclerView's adapter is the wrapper. The queue adapter is plugged into the wrapper
        // later through setAdapter.
        bind.playlist.setAdapter(wrapper);
        mAdapter = new MusicPlayQueueAdapter();
        mAdapter.setModel(this);
        mAdapter.attachToRecycle(bind.playlist);
        attachListener();
    }

    public void changeAdapter(int src, int dest) {
        // Move notifications go to the wrapper, because it is the adapter the RecyclerView
        // observes.
        wrapper.notifyItemMoved(src, dest);
    }

    public void setPlayerView(PlayerView playerView) {
        mPlayerView = playerView;
    }

    private void attachListener() {
        loadingMusicQueueData();
    }

    private void loadingMusicQueueData() {
        MusicDataObtain.getInstance(mContext).getPlayQueueRxJava(new IDataObtain.IDBResCallback<List<DbMusic>>() {
            @Override
            public void complete(List<DbMusic> dbMusics) {
                // A null or empty queue ends the load, with nothing shown and no listener call.
                if (dbMusics != null && dbMusics.size() > 0) {
                    playQueue = dbMusics;
                    //current playing music
                    MusicDataObtain.getInstance(mContext).getCurrentPlayingMusicRxJava(new IDataObtain.IDBResCallback<DbMusic>() {
                        @Override
                        public void complete(DbMusic dbMusic) {
                            currentPlayMusic.set(dbMusic);
                            // Index 0 is kept when no current track is known: the first track is
                            // shown as current and up-next starts from the second track.
                            int index = 0;
                            //try find the music in current play queue
                            if (dbMusic != null) {
                                // If the current track is not in the queue, indexOf returns -1, so
                                // up-next starts at position 0 and holds the whole queue.
                                index = playQueue.indexOf(dbMusic);
                                currentPlayMusic.set(dbMusic);
                            } else {
                                //set playQueue the first music
                                currentPlayMusic.set(playQueue.get(0));
                            }
                            //get the up next queue
                            getUpNextQueue(playQueue, index);
                            mAdapter.setPlayQueue(upNextQueue);
                            // The header is whatever mPlayerView holds at the moment this callback
                            // runs.
                            wrapper.addHeaderView(mPlayerView);
                            wrapper.setAdapter(mAdapter);
                            mListener.onDataChange(upNextQueue, currentPlayMusic.get());
                        }
                    });
                }
            }
        });
    }

    private void getUpNextQueue(List<DbMusic> playQueue, int index) {
        // Builds a new list from index+1 to the end. For [A, B, C] with index 0 the result is [B,
        // C]. An index pointing at the last track gives an empty list.
        upNextQueue = new ArrayList<DbMusic>();
        int current = index + 1;
        while (current < playQueue.size()) {
            upNextQueue.add(playQueue.get(current));
            current++;
        }
    }

    public interface OnMusicDataChangeListener {
        void onDataChange(List<DbMusic> queue, DbMusic current);
    }

    private OnMusicDataChangeListener mListener;

    public void setOnMusicDataChangeListener(OnMusicDataChangeListener listener) {
        this.mListener = listener;
    }

    public void onMusicChange(List<DbMusic> queue, DbMusic musics) {
        int index = queue.indexOf(musics);
        // Here an unknown current track maps to index 0, so the first queued track is left out of
        // up-next.
        if (index == -1) {
            index = 0;
        }
        getUpNextQueue(queue, index);
        if (mAdapter != null) {
            mAdapter.setPlayQueue(upNextQueue);
            // Adds the header only once, so repeated track changes do not stack player views.
            if (wrapper.getHeadersCount() == 0) {
                wrapper.addHeaderView(mPlayerView);
            }
            wrapper.setAdapter(mAdapter);
        }
    }



    public void setOnListItemClickListene(OnListItemClickListener onListItemClickListener) {
        // A null listener is ignored rather than clearing the adapter's existing one.
        if (mAdapter != null && onListItemClickListener != null) {
            mAdapter.setOnListItemClickListener(onListItemClickListener);
        }
    }

    public interface OnListItemClickListener {
        void onItemClick(View album);
    }
}
