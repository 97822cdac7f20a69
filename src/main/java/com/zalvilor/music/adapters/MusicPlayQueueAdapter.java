/*
 * Holds the play queue as a list of DbMusic and shows one row per song. attachToRecycle fetches
 * the MusicPlayerController and installs an up/down drag helper; a drop reorders the local list,
 * tells the PlayerLayoutModel to move the shown rows and tells the controller to move the song.
 * Row taps play the song and notify the listener, while the Remove button asks the controller to
 * drop it. attachToRecycle must run before any tap or drag, since only it sets the controller, and
 * setModel before any drag.
 */
package com.zalvilor.music.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilor.music.databinding.LayoutMusicPlayQueueBinding;
import com.zalvilor.music.player.MusicPlayerController;
import com.zalvilor.music.viewmodels.PlayerLayoutModel;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The up-next rows under the player view: a tapped row plays its song, a dragged row moves it in
 * the queue, Remove takes it out.
 */
public class MusicPlayQueueAdapter extends RecyclerView.Adapter<MusicPlayQueueAdapter.Holder> {

    private List<DbMusic> mQueue = new ArrayList<>();
    /**
     * Used only by moveItem to move the shown rows.
     */
    private PlayerLayoutModel mModel;
    private PlayerLayoutModel.OnListItemClickListener mListener;
    /**
     * Set only by attachToRecycle; taps and drags read it.
     */
    private MusicPlayerController mController;

    public void setModel(PlayerLayoutModel model) {
        mModel = model;
    }

    public void setPlayQueue(List<DbMusic> queue) {
        mQueue = queue;
        notifyDataSetChanged();
    }

    public void setOnListItemClickListener(PlayerLayoutModel.OnListItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Rows are dragged by a long press; the header above them stays.
     */
    public void attachToRecycle(RecyclerView recyclerView) {
        mController = MusicPlayerController.getInstance(recyclerView.getContext());
        // Up and down allow dragging; 0 turns swiping off, so onSwiped has nothing to do.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
                // Only song rows can be dragged; the header's holder is another class and gets no
                // movement flags.
                return holder instanceof Holder ? super.getMovementFlags(recyclerView, holder) : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Refuses a drop on the header, so the list's order changes only between song
                // rows.
                if (!(to instanceof Holder)) {
                    return false;
                }
                moveItem(from.getAdapterPosition(), to.getAdapterPosition(), ((Holder) from).music, ((Holder) to).music);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    /**
     * src and dest are positions in the list shown (after the header); the songs are those rows'.
     */
    public void moveItem(int src, int dest, DbMusic from, DbMusic to) {
        // Finds the songs by equals rather than by position, removes the dragged song, then
        // inserts it at the target's index found after that removal. Example: in A, B, C, D,
        // dragging C onto B removes C and inserts it at index 1, giving A, C, B, D. With duplicate
        // songs the first match is used.
        mQueue.add(mQueue.indexOf(to), mQueue.remove(mQueue.indexOf(from)));
        mModel.changeAdapter(src, dest);
        // The controller gets the same two songs, so its queue follows the shown one.
        mController.moveMusic(from, to, null);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutMusicPlayQueueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Stored on the holder so taps and drags use the song this row shows now.
        holder.music = mQueue.get(position);
        holder.binding.setMusic(holder.music);
        holder.binding.getRoot().setTag(holder.music);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null queue shows no rows instead of throwing.
        return mQueue == null ? 0 : mQueue.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final LayoutMusicPlayQueueBinding binding;
        DbMusic music;

        Holder(LayoutMusicPlayQueueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row and its Remove button share one listener; onClick tells them apart by view.
            binding.getRoot().setOnClickListener(this);
            binding.queueRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == binding.queueRemove) {
                mController.removeMusic(music);
            } else {
                // Play is asked of the controller before the listener hears of the tap.
                mController.play(music, true);
                if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        }
    }
}
