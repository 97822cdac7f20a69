/*
 * Receives dynamic-link results for an activity. Each non-null link is logged and handed to the
 * processor picked by its path. A null link, or one with no matching processor, is dropped without
 * further action.
 */
package com.zalvilor.music.module.invitition

import android.net.Uri

import com.zalvilor.music.activities.base.BaseActivity
import com.zalvilor.music.module.invitition.processor.DynamicProcessor
import com.zalvilor.music.module.invitition.processor.MusicProcessor

import music.commonlibrary.utils.CommonLog

class DynamicHandler(var activity: BaseActivity) : DynamicListener {

    override fun onSuccess(link: Uri?, invitationId: String?) {
        link?.let {
            CommonLog.d(link.toString())

            getProcessor(link)?.handleLink()
        }
    }

    /**
     * Only a last path segment equal to MusicProcessor.path, for example a link ending in /music,
     * yields a processor; any other link gives null.
     */
    private fun getProcessor(link: Uri): DynamicProcessor?
    {
       return when {
            link.lastPathSegment==MusicProcessor.path -> MusicProcessor(activity, link)
            else -> null
        }
    }

    /**
     * Uses the interface's default, which only logs the exception message.
     */
    override fun onFailure(e: Exception) {
        super.onFailure(e)

    }


}
