package com.zalvilor.music.views;

import android.app.Activity;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.utils.DialogUtils;
import com.zalvilor.music.utils.MusicPre;

/**
 * On the first leaving of the home screen, while the lock-screen player is off, offers it in the
 * lock-screen guide dialog instead of going back.
 */
public class GuideDialogController {

    private boolean shown;

    /**
     * True when back may go ahead; false when the guide dialog was shown instead.
     */
    public boolean showGuideDialog(Activity activity) {
        final MusicPre pre = MusicPre.getIns(activity);
        if (shown || pre.getLockScreenUsed() || pre.getDestroyNumber() != 0) {
            return true;
        }
        shown = true;
        DialogUtils.getDialogUtilInstance().showLockScreenDialog(activity,
                activity.getString(R.string.guide_lock_title), activity.getString(R.string.guide_lock_detail),
                activity.getString(R.string.guide_lock_cancel), activity.getString(R.string.guide_lock_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pre.setLockScreenUsed(true);
                        DialogUtils.getDialogUtilInstance().dismiss();
                    }
                }, 1);
        return false;
    }
}
