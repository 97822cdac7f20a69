/*
 * Builds and shows the app's dialogs through one process-wide instance reached by
 * getDialogUtilInstance. Four base methods (showSimpleDialog, showUpdateDialog, showGuideDialog
 * and showBottomDialog) each create a new AutoHideKeyBoardDialog, show it, then set window flags,
 * gravity and content. Most other show methods only get a view from DialogViewImp and hand it to
 * one of those four, often after wrapping a single item in a one-element list. The dialog and
 * activity fields are shared state: setActivity must come before the create and rename calls, and
 * dismiss() acts on whichever dialog was shown last. hideSoftKeyboard is a static helper that
 * needs no instance.
 */
package com.zalvilor.music.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zalvilor.music.R;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.utils.rom.FloatingWindowCallback;
import com.zalvilor.music.views.AutoHideKeyBoardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.AnaltyticsImpl;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Holds one shared dialog slot. Every show method replaces dialog, so only the latest dialog can
 * be closed through dismiss().
 */
public class DialogUtils {

    /**
     * Holder class: the JVM initialises it, and so builds the single DialogUtils, on the first
     * call to getDialogUtilInstance, and class initialisation runs once even if first calls arrive
     * concurrently.
     */
    private static class DialogInstance {
        private static DialogUtils utilInstance = new DialogUtils();
    }

    /**
     * Each base show method overwrites this without dismissing the dialog it held, so an earlier
     * dialog that is still open can no longer be reached from here.
     */
    private AutoHideKeyBoardDialog dialog;
    /**
     * Handed to the create and rename dialog views. Set it with setActivity before those calls;
     * release() clears it.
     */
    public Activity activity;

    /**
     * Private so the holder's instance is the only one.
     */
    private DialogUtils() {
    }

    public static DialogUtils getDialogUtilInstance() {
        return DialogInstance.utilInstance;
    }

    /**
     * The singleton keeps this reference until release() or the next call here replaces it;
     * whatever is stored, null included, is passed on as is to the view builders.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    /**
     * 弹框
     *
     * @param context
     * @param view
     */
    public AutoHideKeyBoardDialog showSimpleDialog(Context context, View view) {
        // Each call replaces the shared slot with a fresh dialog using the R.style.dialog theme.
        dialog = new AutoHideKeyBoardDialog(context, R.style.dialog);
        dialog.show(); // 先调用show后再设置属性方可有效果。
        // 将模式转换成可获取背景焦点的模式。
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to appear when the window takes focus; clearing the two flags
        // just above lets the window take that focus and input.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The content is set after show(), per the note above. The dialog is returned so callers
        // can attach listeners, as showFloatingWindowPermissionDialog does.
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Same setup as showSimpleDialog, then made non-cancelable.
     */
    public AutoHideKeyBoardDialog showUpdateDialog(Context context, View view) {
        dialog = new AutoHideKeyBoardDialog(context, R.style.dialog);
        dialog.show(); // 先调用show后再设置属性方可有效果。
        // 将模式转换成可获取背景焦点的模式。
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(view);
        // With both cancel switches off, neither the back key nor a touch outside closes it, so it
        // stays up until code dismisses it, for example dismiss() here while it is still the
        // latest dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Shows the view near the top and, when it closes, sends an analytics event chosen by type: 0
     * and 1 are handled, and any other value sends nothing.
     */
    public AutoHideKeyBoardDialog showGuideDialog(Context context, View view, final int type) {
        dialog = new AutoHideKeyBoardDialog(context, R.style.dialog);
        dialog.show(); // 先调用show后再设置属性方可有效果。
        // 将模式转换成可获取背景焦点的模式。
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        // Replaces all four paddings of the view: top gets the guide_dialog_margin_top offset in
        // pixels and the rest become 0, pushing the content down from the window's top edge.
        view.setPadding(0,context.getResources().getDimensionPixelOffset(R.dimen.guide_dialog_margin_top),0,0);
        dialog.setContentView(view);
        // An OnDismissListener runs however the dialog closes (back key, outside touch or
        // dismiss()), so the event for type 0 or 1 is sent in each case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (type){
                    case 0:
                        // Preferences are read when the dialog closes, not when it opens, so the
                        // rating stored at closing time is what gets sent under the type key.
                        AnaltyticsImpl.sendEvent("dialog_rate",EventKey.TYPE,MusicPre.getIns(context).getRateStars());
                        break;
                    case 1:
                        // Sends 1 under the type key when lock-screen use is recorded in
                        // preferences, 0 otherwise.
                        if (MusicPre.getIns(context).getLockScreenUsed()){
                            AnaltyticsImpl.sendEvent("dialog_lockscreen",EventKey.TYPE,1);
                        }else {
                            AnaltyticsImpl.sendEvent("dialog_lockscreen",EventKey.TYPE,0);
                        }
                        break;
                }
            }
        });
        return dialog;
    }

    /**
     * 弹框
     *
     * @param context
     * @param view
     */
    public AutoHideKeyBoardDialog showBottomDialog(Context context, View view) {
        // Shows the view as a full-width sheet at the bottom with the dialogAnim window animation.
        dialog = new AutoHideKeyBoardDialog(context, R.style.dialog);
        dialog.show(); // 先调用show后再设置属性方可有效果。
        // 将模式转换成可获取背景焦点的模式。
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The attributes are read, edited and written back with setAttributes so the window
        // applies them. MATCH_PARENT width with WRAP_CONTENT height gives a strip as wide as its
        // parent and as tall as the view.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Closes only the dialog in the shared slot; before any show call, or after release(), the
        // slot is null and this does nothing.
        if (dialog != null) dialog.dismiss();
    }

    /**
     * 释放弹窗和Activity的引用
     */
    public void release() {
        // Drops both references without dismissing. A dialog still on screen stays open, and
        // dismiss() then does nothing until the next show call.
        dialog = null;
        activity = null;
    }

    /**
     * Uses the fragment's context for the window and the activity field for the view, so
     * setActivity must have been called first.
     */
    public void showCreateDialog(SupportFragment fragment, String cancel, String create) {
        showSimpleDialog(fragment.getContext(), DialogViewImp.getCreateMusicPlayDialog(activity, fragment, cancel, create));
    }

    public void showCreateVideoDialog(Context context, List<CloudMedia> list, String cancel, String create, IDataObtain.IDBResCallback<DbPlaylist> idbResCallback) {
        showSimpleDialog(context, DialogViewImp.getCreateVideoPlayDialog(activity, context, list, cancel, create, idbResCallback));
    }

    public void showCreateDialog(Context context, List<DbMusic> list, String cancel, String create, IDataObtain.IDBResCallback<DbPlaylist> idbResCallback) {
        showSimpleDialog(context, DialogViewImp.getCreateMusicPlayDialog(activity, context, list, cancel, create, idbResCallback));
    }

    /**
     * musicId and the callback go to the rename view; like the create methods, this reads the
     * activity field.
     */
    public void showRenameDialog(Context context, String renameTitle, String cancel, String create, int musicId, IDataObtain.IDBResCallback<DbPlaylist> idbResCallback) {
        showSimpleDialog(context, DialogViewImp.getRenameMusicPlayDialog(activity, context, renameTitle, cancel, create, musicId, idbResCallback));
    }

    public void showPlaylistEditDialog(Context context, List<DbMusic> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showVideoPlaylistEditDialog(Context context, List<CloudMedia> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getVideoEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showFavoriteVideoPlaylistEditDialog(Context context, List<CloudMedia> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getFavoriteVideoEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showFavoritePlaylistEditDialog(Context context, List<DbMusic> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getFavoriteEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    /**
     * Wraps the single track in a new one-element list so the list-based edit view can be reused;
     * the other single-item overloads below follow the same pattern.
     */
    public void showPlaylistEditDialog(Context context, DbMusic music, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showDeleteDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getDeleteDialog(context, list, title, detail, dialogClickImp));
    }


    public void showVideoDeleteDialog(Context context, List<CloudMedia> list, String title, String detail, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getVideoDeleteDialog(context, list, title, detail, dialogClickImp));
    }

    public void showDeleteDialog(Context context, DbMusic music, String title, String detail, DialogClickImp dialogClickImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getDeleteDialog(context, list, title, detail, dialogClickImp));
    }

    public void showMusicItemDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getMusicItemMoreDialog(context, list, title, detail, dialogClickImp));
    }

    public void showMusicItemDialog(Context context, DbMusic music, String title, String detail, DialogClickImp dialogClickImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getMusicItemMoreDialog(context, list, title, detail, dialogClickImp));
    }


    /**
     * Takes a DialogClickShareImp rather than a DialogClickImp, matching what
     * getVideoItemMoreDialog is given.
     */
    public void showVideoItemDialog(Context context, CloudMedia music, String title, DialogClickShareImp dialogClickImp) {
        List<CloudMedia> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getVideoItemMoreDialog(context, list, title, dialogClickImp));
    }

    public void showFavoriteMusicItemDialog(Context context, DbMusic music, String title, String detail, DialogClickImp dialogClickImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getFavoriteMusicItemMoreDialog(context, list, title, detail, dialogClickImp));
    }

    public void showFavoriteVideoItemDialog(Context context, CloudMedia music, String title, DialogClickImp dialogClickImp) {
        List<CloudMedia> list = new ArrayList<>();
        list.add(music);
        // Passes null where the other item dialogs pass a detail string, since this overload has
        // no detail parameter.
        showBottomDialog(context, DialogViewImp.getFavoriteVideoItemMoreDialog(context, list, title, null, dialogClickImp));
    }

    public void showAddPlaylistmDialog(Context context, List<DbMusic> list, IDBResCallbackBean dialogCallbackBeanImp) {
        showSimpleDialog(context, DialogViewImp.getAddPlaylistDialog(context, list, dialogCallbackBeanImp));
    }

    /**
     * Fragment overload: the window uses fragment.getContext() while the fragment itself goes to
     * the view builder.
     */
    public void showAddPlaylistmDialog(SupportFragment fragment, List<DbMusic> list, IDBResCallbackBean dialogCallbackBeanImp) {
        showSimpleDialog(fragment.getContext(), DialogViewImp.getAddPlaylistDialog(fragment, list, dialogCallbackBeanImp));
    }

    public void showAddPlaylistmDialog(Context context, DbMusic  music, IDBResCallbackBean dialogCallbackBeanImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showSimpleDialog(context, DialogViewImp.getAddPlaylistDialog(context, list, dialogCallbackBeanImp));
    }

    public void showAddVideolistmDialog(Context context, CloudMedia  media, IDBResCallbackBean dialogCallbackBeanImp) {
        List<CloudMedia> list = new ArrayList<>();
        list.add(media);
        showSimpleDialog(context, DialogViewImp.getAddVideolistDialog(context, list, dialogCallbackBeanImp));
    }

    public void showAddVideolistmDialog(Context context, List<CloudMedia>  media, IDBResCallbackBean dialogCallbackBeanImp) {
        showSimpleDialog(context, DialogViewImp.getAddVideolistDialog(context, media, dialogCallbackBeanImp));
    }

    public void showAddVideolistmDialog(SupportFragment fragment, List<CloudMedia>  media, IDBResCallbackBean dialogCallbackBeanImp) {
        showSimpleDialog(fragment.getContext(), DialogViewImp.getAddVideolistDialog(fragment, media, dialogCallbackBeanImp));
    }

    public void showSongsItemDialog(Context context, DbMusic music, String title, String detail, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getSongsItemMoreDialog(context, music, title, detail, dialogClickImp));
    }

    public void showFolderDialog(Context context, List<DbMusic> list, String title, String detail, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getFolderMoreDialog(context, list, title, detail, dialogClickImp));
    }

    public void showAlbumSongsListEditDialog(Context context, List<DbMusic> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getAlbumListEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showAlbumMusicItemDialog(Context context, DbMusic music, String title, String detail, DialogClickImp dialogClickImp) {
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        showBottomDialog(context, DialogViewImp.getAlbumMusicItemMoreDialog(context, list, title, detail, dialogClickImp));
    }

    public void showSampleSureDialog(Context context, String title, String cancel, String create, View.OnClickListener onClickListener) {
        showSimpleDialog(context, DialogViewImp.getSampleBeSureDialog(context, title, cancel, create, onClickListener));
    }

    public void showLockScreenDialog(Context context, String title, String detail, String cancel, String create, View.OnClickListener onClickListener, int type) {
        // type is forwarded to showGuideDialog and picks the analytics event sent on close: 0 for
        // the rate event, 1 for the lock-screen event.
        showGuideDialog(context, DialogViewImp.getLockScreenDialog(context, title, detail, cancel, create, onClickListener), type);
    }


    public void showUpdateDialog(Context context, int ver, View.OnClickListener onClickListener) {
        // Overload resolution routes this to the View version, so the update dialog cannot be
        // cancelled by the user.
        showUpdateDialog(context, DialogViewImp.getUpdateDialog(context, ver, onClickListener));
    }

    /**
     * The list parameter is one DbMusic; it is wrapped in a list for the album edit view, which
     * the search playlist method below also uses.
     */
    public void showSearchMusicListEditDialog(Context context, DbMusic list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        List<DbMusic> musicList = new ArrayList<>();
        musicList.add(list);
        showBottomDialog(context, DialogViewImp.getAlbumListEditView(context, musicList, renameTitle, cancel, dialogClickImp));
    }

    public void showSearchPlayListListEditDialog(Context context, List<DbMusic> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getAlbumListEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    /**
     * Uses the share edit view with a DialogClickShareImp instead of the album edit view.
     */
    public void showSearchSongsListEditDialog(Context context, DbMusic list, String renameTitle, String cancel, DialogClickShareImp dialogClickImp) {
        List<DbMusic> musicList = new ArrayList<>();
        musicList.add(list);
        showBottomDialog(context, DialogViewImp.getSoundCloudShareEditView(context, musicList, renameTitle, cancel, dialogClickImp));
    }

    public void showSearchVideoPlayListListEditDialog(Context context, List<CloudMedia> list, String renameTitle, String cancel, DialogClickImp dialogClickImp) {
        showBottomDialog(context, DialogViewImp.getAlbumVideoListEditView(context, list, renameTitle, cancel, dialogClickImp));
    }

    public void showFloatingWindowPermissionDialog(Context context, String title, String content, String explain, String cancel, String confirm, FloatingWindowCallback floatingWindowCallback) {
        // The local named dialog shadows the field, but both refer to the dialog just shown.
        AutoHideKeyBoardDialog dialog = showSimpleDialog(context, DialogViewImp.getFloatingWindowDialog(context, title, content, explain, cancel, confirm, floatingWindowCallback));
        // The cancel listener fires on a cancel such as the back key or an outside touch, not on a
        // plain dismiss(), so this event records cancels only.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Capacity 1 for the single entry; the key and value match EventKey.SWITCH_STATE
                // and SWITCH_CLOSE.
                Map<String, String> map = new HashMap<>(1);
                map.put("state", "0");
                AnaltyticsImpl.sendEvent(EventKey.PLAY_FLOATING_DIALOG, map);
            }
        });
    }

    public void showMuicPlayViewDialog(Context context, DbMusic dbMusic, DialogPlayClickImp onClickListener) {
        // The three flags differ from the video version only in the last one: false here, true
        // there.
        showBottomDialog(context, DialogViewImp.getMusicPlayViewDialog(context, dbMusic, onClickListener, true, true, false));
    }

    public void showVideoPlayViewDialog(Context context, CloudMedia cloudMedia, DialogPlayClickImp onClickListener) {
        showBottomDialog(context, DialogViewImp.getVideoPlayViewDialog(context, cloudMedia, onClickListener, true, true, true));
    }

    public void showSamplePermissionDialog(Context context, View.OnClickListener onClickListener) {
        showSimpleDialog(context, DialogViewImp.getPermissionDialog(context, onClickListener));
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing for a null activity or when no view has focus, since hiding needs the
        // focused view's window token.
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            if (focus == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
