/*
 * Callback contract for dynamic-link lookups; failures default to logging the exception message.
 */
package com.zalvilor.music.module.invitition

import android.net.Uri

import music.commonlibrary.utils.CommonLog

interface DynamicListener {

    fun onSuccess(link: Uri?, invitationId: String?)
    fun onFailure(e: Exception) {
        CommonLog.e("getDynamicLink:onFailure : ${e.message}")
    }

}
