/*
 * Offers one method that takes a container view and returns without touching it.
 */
package com.zalvilor.music.fragments.base

import android.view.View

class NetwrokErrorHelper {
    fun helpThisViewOnNetworkError(container: View) {
    }
}
