/*
 * Reads any Firebase dynamic link carried by an activity's launch intent and reports it to a
 * DynamicListener. A null result still reaches onSuccess, with both arguments null. Otherwise the
 * deep link and the App Invite invitation id are passed on; the id is an empty string when the
 * link has none. Lookup errors go straight to the listener's onFailure.
 */
package com.zalvilor.music.module.invitition

import android.app.Activity

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.appinvite.FirebaseAppInvite
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

object GoogleInvitation {

    @JvmStatic
    fun getDynamicLink(page: Activity, listener: DynamicListener) {

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(page.intent)
                .addOnSuccessListener(page, object : OnSuccessListener<PendingDynamicLinkData> {
                    override fun onSuccess(data: PendingDynamicLinkData?) {
                        if (data == null) {
                            listener.onSuccess(null,null)
                        } else {
                            val deepLink = data.link
                            // Stays empty when FirebaseAppInvite finds no invitation in the link
                            // data.
                            var invitationId = ""
                            FirebaseAppInvite.getInvitation(data)?.let {
                                invitationId = it.invitationId
                            }
                            listener.onSuccess(deepLink,invitationId)
                        }
                    }
                })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        listener.onFailure(e)
                    }

                })
    }

}
