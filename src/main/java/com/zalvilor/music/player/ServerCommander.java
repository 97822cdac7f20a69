/*
 * Packs each player event into a Bundle under fixed keys and sends it as a Message whose what code
 * names the event. One Messenger is held at a time. setMessenger replaces it, and each send goes
 * to whichever one is held at that moment. A failed send drops the Messenger, and every later
 * event is discarded until setMessenger is called again.
 */
package com.zalvilor.music.player;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import jalvavo.com.player.pojo.PlayError;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The service's side of the Messenger protocol: sends player events to the client that sent the
 * last command. MusicPlayerController reads them.
 */
class ServerCommander {
    /**
     * These what codes and the bundle keys below make up the whole protocol, so the reading side
     * must use the same numbers and keys.
     */
    static final int MSG_STATE_CHANGED = 1;
    static final int MSG_PLAY_ERROR = 2;
    static final int MSG_DURATION_CHANGE = 3;
    static final int MSG_MUSIC_CHANGED = 4;
    static final int MSG_PLAYLIST_CHANGED = 5;
    static final int MSG_DURATION = 6;
    static final int MSG_CURRENT_DURATION = 7;
    static final int MSG_STATE = 8;

    private Messenger mMessenger;

    public void setMessenger(Messenger messenger) {
        mMessenger = messenger;
    }

    public void sendStateChanged(int stateSpec, long duration) {
        Bundle data = new Bundle();
        data.putInt("data_state", stateSpec);
        // data_duration is shared by the state, duration-change and duration messages, so a reader
        // takes the total from the same key in all three.
        data.putLong("data_duration", duration);
        send(MSG_STATE_CHANGED, data);
    }

    public void sendPlayError(PlayError error) {
        Bundle data = new Bundle();
        data.putSerializable("data_error", error);
        send(MSG_PLAY_ERROR, data);
    }

    public void sendDurationChange(long current, long total) {
        Bundle data = new Bundle();
        data.putLong("data_current_duration", current);
        data.putLong("data_duration", total);
        send(MSG_DURATION_CHANGE, data);
    }

    public void sendPlayMusicChanged(DbMusic music) {
        Bundle data = new Bundle();
        data.putParcelable("data_music", music);
        send(MSG_MUSIC_CHANGED, data);
    }

    public void sendPlayListChanged() {
        send(MSG_PLAYLIST_CHANGED, new Bundle());
    }

    public void sendDuration(long duration) {
        Bundle data = new Bundle();
        data.putLong("data_duration", duration);
        send(MSG_DURATION, data);
    }

    public void sendCurrentDuration(long current) {
        Bundle data = new Bundle();
        data.putLong("data_current_duration", current);
        send(MSG_CURRENT_DURATION, data);
    }

    public void sendState(int stateSpec) {
        Bundle data = new Bundle();
        data.putInt("data_state", stateSpec);
        send(MSG_STATE, data);
    }

    private void send(int what, Bundle data) {
        // Read once into a local so the null check and the send use the same Messenger even if
        // setMessenger runs meanwhile.
        Messenger messenger = mMessenger;
        if (messenger != null) {
            Message msg = Message.obtain(null, what);
            msg.setData(data);
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                // After a RemoteException the Messenger is dropped, so later sends are skipped
                // instead of failing again.
                mMessenger = null;
            }
        }
    }
}
