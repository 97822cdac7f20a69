/*
 * Dispatches on the intent's action by string comparison and reads each action's data from fixed
 * extra keys. A missing extra falls back to 0. An action not listed here is ignored.
 */
package jalvavo.com.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jalvavo.com.player.pojo.PlayError;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Receives the player events that the client broadcasts locally and hands each to its callback.
 * Every callback is empty by default, so a listener overrides only the ones it needs.
 */
public class PlayerControlListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_current_duration_obtain".equals(action)) {
            // A missing long extra reads as 0, so a callback cannot tell an absent value from a
            // real zero.
            onCurrentDurationObtained(intent.getLongExtra("data_current_duration", 0));
        } else if ("action_duration_change".equals(action)) {
            // The current position and the total duration come from two separate extras and arrive
            // as duration and totalDuration.
            onDurationChanged(intent.getLongExtra("data_current_duration", 0), intent.getLongExtra("data_duration", 0));
        } else if ("action_duration_obtain".equals(action)) {
            onDurationObtained(intent.getLongExtra("data_duration", 0));
        } else if ("action_state_change".equals(action)) {
            onStateChanged(intent.getIntExtra("data_state", 0), intent.getLongExtra("data_duration", 0));
        } else if ("action_state_obtain".equals(action)) {
            onStateObtained(intent.getIntExtra("data_state", 0));
        } else if ("action_play_error".equals(action)) {
            // An absent extra gives null, and the cast lets null through, so onPlayError can
            // receive null.
            onPlayError((PlayError) intent.getSerializableExtra("data_error"));
        } else if ("action_music_changed".equals(action)) {
            // The parcelable's type is taken from onMusicChanged's parameter; an absent extra
            // passes null.
            onMusicChanged(intent.getParcelableExtra("data_music"));
        } else if ("action_playlist_changed".equals(action)) {
            // The action code extra is passed on as current; a missing extra gives 0.
            onPlayListChanged(intent.getIntExtra("data_action_code", 0));
        }
    }

    public void onCurrentDurationObtained(long currentDuration) {
    }

    public void onDurationChanged(long duration, long totalDuration) {
    }

    public void onDurationObtained(long duration) {
    }

    public void onStateChanged(int stateSpec, long duration) {
    }

    public void onStateObtained(int stateSpec) {
    }

    public void onPlayError(PlayError error) {
    }

    public void onMusicChanged(DbMusic music) {
    }

    public void onPlayListChanged(int current) {
    }
}
