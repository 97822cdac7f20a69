/*
 * Inflates each dialog's layout through data binding, fills in its texts, wires its buttons and
 * returns the root view for DialogUtils to show. The simple dialogs share one confirm-and-cancel
 * layout built by common. In the playlist-name dialogs an edit field's name flows into createWith,
 * which creates the playlist and then hands its items to addTo. The add-to-playlist list loads
 * playlists in the background and fills its adapter when they arrive. The menus hide every known
 * row, show only the ones each caller names, and use a single listener that maps row ids to
 * callback methods. DialogUtils' singleton is the shared state: every close goes through it, and
 * the new-playlist button takes its activity.
 */
package com.zalvilor.music.utils;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.databinding.CommonDialogBinding;
import com.zalvilor.music.databinding.DeleteDialogLayoutBinding;
import com.zalvilor.music.databinding.DialogAdd2playlistBinding;
import com.zalvilor.music.databinding.DialogAdd2playlistContentItemBinding;
import com.zalvilor.music.databinding.DialogMusicplayEditBinding;
import com.zalvilor.music.databinding.DialogPlayEditBinding;
import com.zalvilor.music.databinding.DialogPlaylistEditBinding;
import com.zalvilor.music.databinding.DialogVideoplayEditBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.rom.FloatingWindowCallback;
import com.zalvilor.music.viewmodels.library.PlayDialogMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Builds the views of DialogUtils' dialogs. Every button closes the dialog shown last, then
 * reports the choice to the caller's callback.
 */
public class DialogViewImp {

    /**
     * Shared by every plain cancel button. It holds no state, so one instance serves all dialogs
     * and closes whichever dialog DialogUtils holds at click time.
     */
    private static final View.OnClickListener DISMISS = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.getDialogUtilInstance().dismiss();
        }
    };

    // ---------------------------------------------------------------- simple dialogs

    private static CommonDialogBinding common(Context context, String title, String content, String cancel,
                                              String confirm, View.OnClickListener onConfirm) {
        CommonDialogBinding binding = CommonDialogBinding.inflate(LayoutInflater.from(context));
        binding.dialogTitle.setText(title);
        // A null content or cancel text hides that view, so a caller drops either part just by
        // passing null.
        showText(binding.dialogContent, content);
        showText(binding.dialogCancel, cancel);
        binding.dialogCancel.setOnClickListener(DISMISS);
        binding.dialogConfirm.setText(confirm);
        // Unlike cancel, the confirm listener does not close the dialog by itself. Closing is left
        // to onConfirm, and a null onConfirm leaves confirm for the caller to wire, as nameDialog
        // does.
        binding.dialogConfirm.setOnClickListener(onConfirm);
        return binding;
    }

    /**
     * Visibility follows the text: null hides the view, and anything else shows it.
     */
    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * A title-only confirmation in which the content line is hidden.
     */
    public static View getSampleBeSureDialog(Context context, String title, String cancel, String create, View.OnClickListener listener) {
        return common(context, title, null, cancel, create, listener).getRoot();
    }

    /**
     * The same layout, with a detail line under the title.
     */
    public static View getLockScreenDialog(Context context, String title, String detail, String cancel, String create, View.OnClickListener listener) {
        return common(context, title, detail, cancel, create, listener).getRoot();
    }

    /**
     * The version number ver is formatted into the content string, and the null cancel text hides
     * the cancel button, leaving confirm as the only button.
     */
    public static View getUpdateDialog(Context context, int ver, View.OnClickListener listener) {
        return common(context, context.getString(R.string.dialog_update_title),
                context.getString(R.string.dialog_update_content, ver), null,
                context.getString(R.string.dialog_update), listener).getRoot();
    }

    /**
     * This dialog also has no cancel button, and what OK does, closing included, is up to
     * listener.
     */
    public static View getPermissionDialog(Context context, View.OnClickListener listener) {
        return common(context, context.getString(R.string.dialog_permission_title),
                context.getString(R.string.dialog_permission_content), null,
                context.getString(R.string.dialog_ok), listener).getRoot();
    }

    public static View getFloatingWindowDialog(Context context, String title, String content, String explain, String cancel,
                                               String confirm, final FloatingWindowCallback callback) {
        // Confirm closes the dialog and reports true, while cancel, replaced below, closes it and
        // reports false, so each button press gives the callback exactly one answer.
        CommonDialogBinding binding = common(context, title, content, cancel, confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
                callback.onPermissionResult(true);
            }
        });
        // The explain line is used only in this dialog and is hidden when explain is null.
        showText(binding.dialogExplain, explain);
        // Overrides the DISMISS listener that common installed, so cancel reports the refusal as
        // well as closing.
        binding.dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
                callback.onPermissionResult(false);
            }
        });
        return binding.getRoot();
    }

    // ---------------------------------------------------------------- playlist names

    /**
     * The name field: a typed name (blank ones are ignored) goes to onName, the keyboard is
     * hidden and the dialog closed.
     */
    private static View nameDialog(final Activity activity, Context context, String title, String name, String cancel,
                                   String create, final IDataObtain.IDBResCallback<String> onName) {
        // Passing null as onConfirm leaves confirm unwired until the listener below is set.
        final CommonDialogBinding binding = common(context, title, null, cancel, create, null);
        binding.dialogEdit.setVisibility(View.VISIBLE);
        binding.dialogEdit.setHint(R.string.dialog_playlist_name);
        // Prefills the field: null for a new playlist, the current name for a rename.
        binding.dialogEdit.setText(name);
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before use, so "  Rock  " is saved as "Rock" and a field of
                // only spaces counts as blank.
                String typed = binding.dialogEdit.getText().toString().trim();
                if (TextUtils.isEmpty(typed)) {
                    // Blank input leaves the dialog and keyboard open so the user can type again.
                    return;
                }
                DialogUtils.hideSoftKeyboard(activity);
                DialogUtils.getDialogUtilInstance().dismiss();
                // onName runs only after the dialog is closed, so any dialog or work it starts
                // comes after the close.
                onName.complete(typed);
            }
        });
        return binding.getRoot();
    }

    /**
     * A new playlist of songs or of videos, then the items added to it; the callback gets the
     * playlist.
     */
    private static IDataObtain.IDBResCallback<String> createWith(final Context context, final List<?> items, final boolean video,
                                                                 final IDataObtain.IDBResCallback<DbPlaylist> callback) {
        // The returned callback does nothing until nameDialog hands it a name, and only then is
        // the playlist created.
        return new IDataObtain.IDBResCallback<String>() {
            @Override
            public void complete(String name) {
                // The flag picks the playlist kind, VIDEO or MUSIC, for the new row.
                MusicDataObtain.getInstance(context).addPlayListRxJava(name, video ? DbPlaylist.VIDEO : DbPlaylist.MUSIC,
                        new IDataObtain.IDBResCallback<DbPlaylist>() {
                            @Override
                            public void complete(final DbPlaylist playlist) {
                                // A null playlist or an empty item list skips the adding. The
                                // callback still gets the playlist, which may be null, so callers
                                // can tell failure from success.
                                if (playlist == null || items.isEmpty()) {
                                    // callback is optional: the fragment variant of
                                    // getCreateMusicPlayDialog passes null.
                                    if (callback != null) {
                                        callback.complete(playlist);
                                    }
                                    return;
                                }
                                // The callback waits for the add to finish, and only the playlist
                                // is passed on, not the count that comes back.
                                addTo(context, items, video, playlist.id, new IDataObtain.IDBResCallback<Integer>() {
                                    @Override
                                    public void complete(Integer count) {
                                        if (callback != null) {
                                            callback.complete(playlist);
                                        }
                                    }
                                });
                            }
                        });
            }
        };
    }

    /**
     * items must be a CloudMedia list when video is true and a DbMusic list otherwise, and a
     * mismatched song list fails in the loop below with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static void addTo(Context context, List<?> items, boolean video, int playlistId, IDataObtain.IDBResCallback<Integer> callback) {
        if (video) {
            MusicDataObtain.getInstance(context).addVideoListToPlayListRxJava((List<CloudMedia>) items, playlistId, callback);
            return;
        }
        // Songs are added by database id, so only each DbMusic's id is passed on, while videos go
        // over whole.
        List<Integer> ids = new ArrayList<>();
        for (DbMusic music : (List<DbMusic>) items) {
            ids.add(music.id);
        }
        MusicDataObtain.getInstance(context).addMusicListToPlayListRxJava(ids, playlistId, callback);
    }

    /**
     * Creates an empty playlist with no callback: the empty list skips addTo, and the null
     * callback is never called.
     */
    public static View getCreateMusicPlayDialog(Activity activity, SupportFragment fragment, String cancel, String create) {
        // The fragment supplies the context used for strings and for the database.
        Context context = fragment.getContext();
        return nameDialog(activity, context, context.getString(R.string.dialog_new_playlist), null, cancel, create,
                createWith(context, Collections.emptyList(), false, null));
    }

    public static View getCreateMusicPlayDialog(Activity activity, Context context, List<DbMusic> list, String cancel, String create,
                                                IDataObtain.IDBResCallback<DbPlaylist> callback) {
        return nameDialog(activity, context, context.getString(R.string.dialog_new_playlist), null, cancel, create,
                createWith(context, list, false, callback));
    }

    /**
     * The same path as for songs, with video set so the playlist is of the video kind and addTo
     * takes the CloudMedia branch.
     */
    public static View getCreateVideoPlayDialog(Activity activity, Context context, List<CloudMedia> list, String cancel, String create,
                                                IDataObtain.IDBResCallback<DbPlaylist> callback) {
        return nameDialog(activity, context, context.getString(R.string.dialog_new_playlist), null, cancel, create,
                createWith(context, list, true, callback));
    }

    public static View getRenameMusicPlayDialog(Activity activity, final Context context, String renameTitle, String cancel, String create,
                                                final int musicId, final IDataObtain.IDBResCallback<DbPlaylist> callback) {
        // renameTitle serves as both the title and the prefilled name. The typed name and musicId
        // go to renamePlayListRxJava, whose result reaches callback.
        return nameDialog(activity, context, renameTitle, renameTitle, cancel, create, new IDataObtain.IDBResCallback<String>() {
            @Override
            public void complete(String name) {
                MusicDataObtain.getInstance(context).renamePlayListRxJava(musicId, name, callback);
            }
        });
    }

    // ---------------------------------------------------------------- add to playlist

    /**
     * Lists the playlists the songs (or videos) can go to: the favourite one and the user's of
     * their kind; choosing one adds them and tells the callback how many were new to it. "New playlist"
     * opens the name dialog.
     */
    private static View addDialog(final Context context, final List<?> list, final IDBResCallbackBean callback,
                                  final boolean video) {
        DialogAdd2playlistBinding binding = DialogAdd2playlistBinding.inflate(LayoutInflater.from(context));
        // Starts empty and is filled by the query below, so the list first shows no rows and fills
        // in when the playlists arrive.
        final List<DbPlaylist> targets = new ArrayList<>();
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row layout's root has to be a TextView, because binding casts itemView to
                // one.
                return new RecyclerView.ViewHolder(DialogAdd2playlistContentItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final DbPlaylist playlist = targets.get(position);
                ((TextView) holder.itemView).setText(playlist.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the add, so the callback's result arrives after
                        // the list is gone.
                        DialogUtils.getDialogUtilInstance().dismiss();
                        addTo(context, list, video, playlist.id, callback);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return targets.size();
            }
        };
        binding.playlistList.setAdapter(adapter);
        // Loads every playlist in the background, and the result callback fills targets and
        // refreshes the adapter.
        MusicDataObtain.getInstance(context).getAllPlaylistsRxJava(new IDataObtain.IDBResCallback<List<DbPlaylist>>() {
            @Override
            public void complete(List<DbPlaylist> all) {
                // A null result leaves the list empty.
                if (all == null) {
                    return;
                }
                int favourite = video ? MusicDataObtain.PLAYLIST_FAVORITE_VIDEO : MusicDataObtain.PLAYLIST_FAVORITE_MUSIC;
                for (DbPlaylist playlist : all) {
                    // Keeps the favourite playlist of this kind by its id, plus every playlist
                    // with a positive id whose kind matches. With video false, a song playlist
                    // with id 3 is kept, a video playlist with id 7 is skipped, and a playlist
                    // with id 0 or below is skipped unless it is the song favourite.
                    if (playlist.id == favourite || (playlist.id > 0 && playlist.isVideo() == video)) {
                        targets.add(playlist);
                    }
                }
                // Needed because targets changed outside the adapter, and without it the new rows
                // would not appear.
                adapter.notifyDataSetChanged();
            }
        });
        binding.newPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name dialog needs an activity to hide the keyboard, so the activity is taken
                // from DialogUtils rather than from context.
                Activity activity = DialogUtils.getDialogUtilInstance().activity;
                DialogUtils.getDialogUtilInstance().showSimpleDialog(context, nameDialog(activity, context,
                        context.getString(R.string.dialog_new_playlist), null, context.getString(R.string.dialog_cancel),
                        context.getString(R.string.dialog_new_playlist), createWith(context, list, video,
                                new IDataObtain.IDBResCallback<DbPlaylist>() {
                                    @Override
                                    public void complete(DbPlaylist playlist) {
                                        // Reports list.size() as the count, because a new playlist
                                        // holds none of the items beforehand, or 0 when creation
                                        // failed. Adding 5 songs to a new playlist reports 5.
                                        callback.complete(playlist == null ? 0 : list.size());
                                    }
                                })));
            }
        });
        return binding.getRoot();
    }

    public static View getAddPlaylistDialog(Context context, List<DbMusic> list, IDBResCallbackBean callback) {
        return addDialog(context, list, callback, false);
    }

    /**
     * The fragment overloads only take the context from the fragment.
     */
    public static View getAddPlaylistDialog(SupportFragment fragment, List<DbMusic> list, IDBResCallbackBean callback) {
        return getAddPlaylistDialog(fragment.getContext(), list, callback);
    }

    /**
     * The same list with video set, so video playlists are offered and the video favourite takes
     * the song favourite's place.
     */
    public static View getAddVideolistDialog(Context context, List<CloudMedia> list, IDBResCallbackBean callback) {
        return addDialog(context, list, callback, true);
    }

    public static View getAddVideolistDialog(SupportFragment fragment, List<CloudMedia> list, IDBResCallbackBean callback) {
        return getAddVideolistDialog(fragment.getContext(), list, callback);
    }

    // ---------------------------------------------------------------- menus

    /**
     * A menu of the binding's rows: the header shows title and detail, the rows not named are
     * hidden, and a row's click closes the dialog and calls the matching method of click.
     */
    private static View menu(ViewDataBinding binding, final List list, String title, String detail, final DialogClickImp click,
                             int... shown) {
        // Title and detail go through showText, so a null detail hides its line.
        View root = binding.getRoot();
        showText(root.findViewById(R.id.menu_title), title);
        showText(root.findViewById(R.id.menu_detail), detail);
        // One listener serves every row and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
                switch (v.getId()) {
                    case R.id.play_next:
                        click.onPlayNextClick(list);
                        break;
                    case R.id.add_to_queue:
                        click.onAddToQueueClick(list);
                        break;
                    case R.id.add_to_playlist:
                        click.onAddToPlaylistClick(list);
                        break;
                    case R.id.edit_playlist:
                        click.onEditClick(list);
                        break;
                    case R.id.delete_playlist:
                        click.onDeletePlaylitClick(list);
                        break;
                    case R.id.share:
                        ((DialogClickShareImp) click).onShareClick(list);
                        break;
                    case R.id.remove_music:
                        click.onRemoveMusicClick(list);
                        break;
                    case R.id.delete_music:
                        click.onDeleteMusicClick(list);
                        break;
                }
            }
        };
        // Every row id any menu layout may hold. In a layout that lacks some of them, findViewById
        // returns null for those ids and they are skipped.
        int[] rows = {R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.edit_playlist, R.id.delete_playlist,
                R.id.share, R.id.remove_music, R.id.delete_music};
        for (int id : rows) {
            View row = root.findViewById(id);
            if (row != null) {
                row.setOnClickListener(listener);
                // Every row is hidden first, so only the ids passed in shown end up visible.
                row.setVisibility(View.GONE);
            }
        }
        for (int id : shown) {
            // Not null-checked, so every id in shown must exist in the inflated layout.
            root.findViewById(id).setVisibility(View.VISIBLE);
        }
        return root;
    }

    /**
     * The playlist-edit layout, used by the list and video-list menus below.
     */
    private static DialogPlaylistEditBinding listMenu(Context context) {
        return DialogPlaylistEditBinding.inflate(LayoutInflater.from(context));
    }

    private static DialogMusicplayEditBinding musicMenu(Context context) {
        return DialogMusicplayEditBinding.inflate(LayoutInflater.from(context));
    }

    private static DialogVideoplayEditBinding videoMenu(Context context) {
        return DialogVideoplayEditBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * The full list menu. The favourite variant below drops delete_playlist, and the album variant
     * also drops edit_playlist.
     */
    public static View getEditView(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.edit_playlist, R.id.delete_playlist);
    }

    public static View getFavoriteEditView(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.edit_playlist);
    }

    public static View getAlbumListEditView(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click, R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist);
    }

    /**
     * Folders reuse the album menu unchanged.
     */
    public static View getFolderMoreDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return getAlbumListEditView(context, list, title, detail, click);
    }

    /**
     * Video lists get no play_next or add_to_queue rows.
     */
    public static View getVideoEditView(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click, R.id.add_to_playlist, R.id.edit_playlist, R.id.delete_playlist);
    }

    public static View getFavoriteVideoEditView(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click, R.id.add_to_playlist, R.id.edit_playlist);
    }

    public static View getAlbumVideoListEditView(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp click) {
        return menu(listMenu(context), list, title, detail, click, R.id.add_to_playlist);
    }

    /**
     * A song menu with both remove_music and delete_music, while the favourite and album variants
     * each keep only one of them.
     */
    public static View getMusicItemMoreDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(musicMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.remove_music, R.id.delete_music);
    }

    public static View getFavoriteMusicItemMoreDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(musicMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.remove_music);
    }

    public static View getAlbumMusicItemMoreDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return menu(musicMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.delete_music);
    }

    public static View getSongsItemMoreDialog(Context context, DbMusic music, String title, String detail, DialogClickImp click) {
        // Wraps the single song in a one-element immutable list so the callback gets a list like
        // the other menus do.
        return getAlbumMusicItemMoreDialog(context, Collections.singletonList(music), title, detail, click);
    }

    public static View getSoundCloudShareEditView(Context context, List<DbMusic> list, String title, String detail, DialogClickShareImp click) {
        // The only song menu with a share row, which is why it takes a DialogClickShareImp.
        return menu(musicMenu(context), list, title, detail, click,
                R.id.play_next, R.id.add_to_queue, R.id.add_to_playlist, R.id.share);
    }

    public static View getVideoItemMoreDialog(Context context, List<CloudMedia> list, String title, DialogClickShareImp click) {
        // Passing a null detail hides the detail line.
        return menu(videoMenu(context), list, title, null, click, R.id.add_to_playlist, R.id.share);
    }

    public static View getFavoriteVideoItemMoreDialog(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp click) {
        return menu(videoMenu(context), list, title, detail, click, R.id.add_to_playlist, R.id.remove_music);
    }

    // ---------------------------------------------------------------- delete

    private static View deleteDialog(Context context, final List list, String title, String detail, final DialogClickImp click) {
        // title and detail are set with setText, not showText, so a null detail does not hide its
        // line.
        DeleteDialogLayoutBinding binding = DeleteDialogLayoutBinding.inflate(LayoutInflater.from(context));
        binding.deleteTitle.setText(title);
        binding.deleteDetail.setText(detail);
        binding.deleteCancel.setOnClickListener(DISMISS);
        binding.deleteConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                DialogUtils.getDialogUtilInstance().dismiss();
                // Confirm maps to onDeleteMusicClick for song and video lists alike.
                click.onDeleteMusicClick(list);
            }
        });
        return binding.getRoot();
    }

    public static View getDeleteDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp click) {
        return deleteDialog(context, list, title, detail, click);
    }

    public static View getVideoDeleteDialog(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp click) {
        return deleteDialog(context, list, title, detail, click);
    }

    // ---------------------------------------------------------------- player options

    private static View playDialog(Context context, Object item, DialogPlayClickImp click, boolean show, boolean showSleepTimer,
                                   boolean showPowerMode) {
        // The model gets the click callback, a one-item list and the three visibility flags, and
        // the layout is bound to it.
        PlayDialogMode<Object> model = new PlayDialogMode<>(context, click);
        model.setMusicList(Collections.singletonList(item));
        model.setVisiable(show, showSleepTimer, showPowerMode);
        DialogPlayEditBinding binding = DialogPlayEditBinding.inflate(LayoutInflater.from(context));
        binding.setModel(model);
        // Applies the bindings at once, so the returned view already shows the model's values
        // instead of waiting for the next frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public static View getMusicPlayViewDialog(Context context, DbMusic music, DialogPlayClickImp click, boolean show,
                                              boolean showSleepTimer, boolean showPowerMode) {
        // Songs and videos share playDialog, which takes the item as Object.
        return playDialog(context, music, click, show, showSleepTimer, showPowerMode);
    }

    public static View getVideoPlayViewDialog(Context context, CloudMedia media, DialogPlayClickImp click, boolean show,
                                              boolean showSleepTimer, boolean showPowerMode) {
        return playDialog(context, media, click, show, showSleepTimer, showPowerMode);
    }
}
