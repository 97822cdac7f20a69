/*
 * Reacts to screen and unlock broadcasts: turning the screen off cancels the pending check alarm,
 * while the screen coming on unlocked or the user unlocking starts a check. startCheck runs
 * NotifyFilterService at once when CheckStatusUtils allows it, and otherwise schedules it after
 * the wait that CheckStatusUtils computes.
 */
package com.zalvilor.music.dailycap;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvilor.music.utils.CheckStatusUtils;

import music.commonlibrary.utils.DebugLog;

/**
 * desc : 锁屏状态接收器（广播）
 */

public class PhoneLockStatusReceiver extends BroadcastReceiver {
    public static final String TAG = "PhoneLockStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.e(TAG, "PhoneLockStatusReceiver onReceive ACTION = " + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))//手机锁屏状态 关闭状态查询
        {
            closeCheck(context);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))//亮屏状态
        {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // A screen that turns on behind the keyguard starts nothing here and waits for
            // ACTION_USER_PRESENT, which the next branch handles.
            boolean islocked = km.inKeyguardRestrictedInputMode();
            if (!islocked) {//处于解锁状态 开始查询
                startCheck(context);
            }
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT))//手机解锁状态
        {
            startCheck(context);
        }
    }

    void closeCheck(Context context) {
        AlarmHelper.getHelper(context).stopCheckStatus();
    }

    void startCheck(final Context context) {
        if (CheckStatusUtils.enableStartDaliyCapResidentCheck(context)){
            DebugLog.i(TAG, "符合查询条件，开始准备检测状态");
            AlarmHelper.getHelper(context).startCheckStatus(AlarmHelper.NOT_PEND_TYPE, 0);
        }else{
             // The wait is in milliseconds and becomes the delay passed to AlarmHelper, which adds
             // it to the elapsed time since boot.
             long time = CheckStatusUtils.getTimeForNextResidentCheck(context);
            DebugLog.i(TAG, "不符合查询条件，距上次查询或弹出时间条件不满足，开始准备检测状态计划 将于" + time +"ms后执行查询");
            AlarmHelper.getHelper(context).startCheckStatus(AlarmHelper.PENDING_TYPE, time);
        }

    }
}
