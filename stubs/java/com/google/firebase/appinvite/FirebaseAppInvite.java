package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Stands in for Firebase App Invite (not served): a link is an invitation when it names one in
 * its "invitation_id" parameter.
 */
public class FirebaseAppInvite {

    private final String mInvitationId;

    private FirebaseAppInvite(String invitationId) {
        mInvitationId = invitationId;
    }

    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        String id = data == null || data.getLink() == null ? null : data.getLink().getQueryParameter("invitation_id");
        return id == null ? null : new FirebaseAppInvite(id);
    }

    public String getInvitationId() {
        return mInvitationId;
    }
}
