/*
 * Builds the media-style playback notification for a song and posts it under one fixed id, so each
 * call replaces the previous one. Each transport button is a PendingIntent that restarts the
 * calling service's own class with an action string. The content tap opens the app's launch
 * activity.
 */
package music.commonlibrary.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.support.v4.media.session.MediaSessionCompat;

import com.zalvilor.music.R;

import music.commonlibrary.datasource.bean.DbMusic;

public class NotificationUtils {
    public static final int ONGOING_ID = 10100;

    /**
     * Posts the playback notification of the song. Its buttons start the calling service again
     * with the actions its onStartCommand reads.
     */
    public static void sentOngoing(Context service, DbMusic music, boolean isPlaying, MediaSessionCompat session) {
        Intent launch = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        // The notification is ongoing only while playing, so a paused one can be swiped away. The
        // middle button switches between pause and resume by state. The compact view shows all
        // three actions, indexes 0, 1 and 2, in the order they are added.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service)
                .setSmallIcon(R.drawable.ic_musiclogo)
                .setContentTitle(music.title)
                .setContentText(music.artistName)
                .setOngoing(isPlaying)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(service, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(android.R.drawable.ic_media_previous, service.getString(R.string.notification_previous),
                        action(service, "action_play_previous"))
                .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        service.getString(isPlaying ? R.string.notification_pause : R.string.notification_play),
                        action(service, isPlaying ? "action_play_pause" : "action_play_resume"))
                .addAction(android.R.drawable.ic_media_next, service.getString(R.string.notification_next),
                        action(service, "action_play_next"))
                .setStyle(new MediaStyle().setMediaSession(session.getSessionToken()).setShowActionsInCompactView(0, 1, 2));
        // Every call uses ONGOING_ID, so posting again updates the existing notification instead
        // of adding a new one.
        NotificationManagerCompat.from(service).notify(ONGOING_ID, builder.build());
    }

    private static PendingIntent action(Context service, String action) {
        // service.getClass() targets whichever component passed itself in, so the buttons only
        // work when that context is a Service.
        Intent intent = new Intent(service, service.getClass()).setAction(action);
        // The action's hashCode is the request code, giving each action its own slot. With
        // FLAG_UPDATE_CURRENT, a repeat call reuses the existing PendingIntent for that action.
        return PendingIntent.getService(service, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
