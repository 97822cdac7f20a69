/*
 * Manual test screen for the music data layer. Tapping test_add requests the music list
 * asynchronously; the callback logs the count, uses Glide to load a cover built from the list into
 * the ImageView, then passes the list to a hook with an empty body. The callback is stored in a
 * field so onDestroy can unregister that same instance. updateSongs shows a progress dialog during
 * a database sync and dismisses it when the sync completes.
 */
package com.zalvilor.music.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvilor.music.R;

import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.datasource.utils.ISyncListener;
import music.commonlibrary.utils.glide.AudioCover;

/*
 * this activity is for testing data manager
 */

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "dbtest";
    public static final int KEY_GET_MUSIC = 1000;
    public static final int KEY_ADD_MUSIC = 1001;
    public static final int KEY_CLEAR_MUSIC = 1002;

    private ImageView mImageView;
    private TextView mTestAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }

    void initView() {
        mTestAdd = findViewById(R.id.test_add);
        mTestAdd.setOnClickListener(this);

        mImageView = findViewById(R.id.imageView);
    }

    /**
     * Update songs.
     */
    void updateSongs() {
        // The dialog stays up until onComplete dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("updating");
        progressDialog.show();
        MusicDataObtain.getInstance(getApplicationContext()).updateSongsToDB(new ISyncListener() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.test_add:
                tesetADDAndClearDB();
                break;
            default:
        }
    }


    /**
     * Test get all playlists rx java.
     */
    void testGetAllPlaylistsRxJava() {

    }

    /**
     * Test add and clear db.
     */
    void tesetADDAndClearDB() {
        // Asynchronous; the result arrives in musicListCallback.
        MusicDataObtain.getInstance(getApplicationContext()).getMusicListRxJava(musicListCallback);
    }

    /**
     * Kept as a field rather than created per call, so removeCallBack in onDestroy receives the
     * same object that was registered.
     */
    IDataObtain.IDBResCallback<List<DbMusic>> musicListCallback = new IDataObtain.IDBResCallback<List<DbMusic>>() {
        @Override
        public void complete(List<DbMusic> musics) {

            // A null list skips logging, the image load and the hook.
            if (musics != null) {
                Log.i(TAG, "tesetADDAndClearDB succ: size of musics is " + musics.size());
                // Shows add_player while the cover loads and icon_music_add if the load fails.
                Glide.with(TestActivity.this).load(AudioCover.createAudioCover(TestActivity.this, musics))
                        .placeholder(R.drawable.add_player).error(R.drawable.icon_music_add)
                        .into(mImageView);
                tesetADDAndClearDB(musics);

            }
        }
    };


    void tesetADDAndClearDB(List<DbMusic> musics) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters musicListCallback so a late result does not reach this destroyed activity.
        MusicDataObtain.getInstance(getApplicationContext()).removeCallBack(musicListCallback);
    }
}
