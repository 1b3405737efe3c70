// Stand-in for Firebase Auth's FirebaseUser: one local account.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    final String uid;
    final String email;
    final String providerId;
    String displayName;
    Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl, String providerId) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Gives "password" or "google.com" here; Firebase Auth's FirebaseUser always returns
     * "firebase".
     */
    public String getProviderId() {
        return providerId;
    }
}
