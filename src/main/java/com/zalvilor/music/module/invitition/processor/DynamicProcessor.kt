/*
 * Base for link handlers built from an activity and a link; subclasses supply handleLink.
 */
package com.zalvilor.music.module.invitition.processor

import android.app.Activity
import android.net.Uri

abstract class DynamicProcessor(activity: Activity, link: Uri) {

    abstract fun handleLink()

}
