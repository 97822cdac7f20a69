/*
 * Limits and schedules promotion notifications. When CheckStatusUtils allows a check, sendNotify
 * shows at most one notification and then arms the next delayed run through AlarmHelper; when it
 * does not, it only arms that run, so each run schedules the following one. isAllowLimitShow
 * compares the count kept in MusicPre against the daily cap, and it resets that count when the
 * stored day differs from today.
 */
package com.zalvilor.music.dailycap;

import android.content.Context;
import android.text.format.DateUtils;

import com.zalvilor.music.module.notification.NotificationObtainer;
import com.zalvilor.music.module.notification.NotificationProxy;
import com.zalvilor.music.utils.CheckStatusUtils;
import com.zalvilor.music.utils.MusicPre;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import music.commonlibrary.utils.DebugLog;

/**
 * desc : 推广栏每日限制控制器
 */

public class DailyCapFiter {

    public static void sendNotify(Context context) {
        long time;
        if (DebugLog.DEBUG) {
            time = DateUtils.MINUTE_IN_MILLIS;//60s
        } else {
            // The stored interval is in seconds, so 900 becomes 900,000 ms.
            time = MusicPre.getIns(context).getNotificationInterval()*1000;
        }
        if (CheckStatusUtils.enableStartDaliyCapResidentCheck(context)){
             long delay = time ;
            NotificationObtainer notificationObtainer = new NotificationObtainer();
            notificationObtainer.getNotification(context, new NotificationObtainer.NotificationObtainListener() {
                @Override
                public void onObtain(NotificationProxy notification) {
                    // A null result shows nothing and leaves the count alone, but the next run is
                    // still scheduled below.
                    if (notification != null) {
                        // Raises the count that isAllowLimitShow compares to the cap and stamps
                        // the time of this notification.
                        MusicPre.getIns(context).addNotifyShowedTimes();
                        MusicPre.getIns(context).setLastNotificationTime(System.currentTimeMillis());
                        notification.show();
                        DebugLog.e("PriorityNotification", "notification 发送成功");
                    }
                    AlarmHelper.getHelper(context).startCheckStatus(AlarmHelper.PENDING_TYPE, delay);
                }
            });
        }else{
            AlarmHelper.getHelper(context).startCheckStatus(AlarmHelper.PENDING_TYPE, time);
        }

    }


    /**
     * 是否满足通知推送条件
     */
    public static boolean isAllowLimitShow(Context context) {
        int allowShowTimes = MusicPre.getIns(context).getDailyCap();
        int curShowTimes = MusicPre.getIns(context).getNotifyShowedTimes();
        return filter(context, curShowTimes, allowShowTimes);
    }

    /**
     * 按日期判断当日已显示次数是否未达上限，上限为 -1 时不允许显示
     */
    private static boolean filter(Context context, int curTimes, int allowTimes) {
        boolean result;
        // -1 disables notifications outright; a cap of 0 also blocks them, since no count is below
        // 0.
        if (allowTimes == -1) {
            result = false;
        } else {
            try {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                // Days are compared as dd-MM-yyyy strings in the device's default time zone, so a
                // new local day is detected on the first check after midnight.
                String cur_date = df.format(cal.getTime());
                String last_date = MusicPre.getIns(context).getLimitDate();
                if (last_date == null) {
                    MusicPre.getIns(context).setLimitDate(cur_date);
                    result = curTimes < allowTimes;
                } else {
                    if (cur_date.equals(MusicPre.getIns(context).getLimitDate())) {
                        MusicPre.getIns(context).setLimitDate(cur_date);
                        result = curTimes < allowTimes;
                    } else {
                        MusicPre.getIns(context).setNotifyShowedTimes(0);
                        MusicPre.getIns(context).setLimitDate(cur_date);
                        result = 0 < allowTimes;
                    }
                }
            } catch (Throwable e) {
                // Any failure, including one from MusicPre, denies the show.
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }
}
