/*
 * Shows a web page in its own activity. startWebviweActivity puts a URL and a title into the
 * launch intent under PARAM_URL and PARAM_TITLE. onCreate reads them back and places a
 * MusicWebviewFragment built from them in the page container.
 */
package com.zalvilor.music.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.zalvilor.music.R
import com.zalvilor.music.activities.base.SupportActivity
import com.zalvilor.music.fragments.MusicWebviewFragment

class MusicWebwiewActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_webwiew)
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        // Loads the fragment as the root of page_container, and index 0 marks it as the one shown.
        loadMultipleRootFragment(R.id.page_container, 0, MusicWebviewFragment.newInstance(url, title))
    }

    companion object {

        val PARAM_URL = "url"
        val PARAM_TITLE = "title"

        fun startWebviweActivity(activity: Activity, url: String, title: String) {
            val intent = Intent(activity, MusicWebwiewActivity::class.java)
            intent.putExtra(PARAM_URL, url)
            intent.putExtra(PARAM_TITLE, title)
            activity.startActivity(intent)
        }
    }
}
