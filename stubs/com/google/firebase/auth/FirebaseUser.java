// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): an account of the local FirebaseAuth stand-in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String email;
    private final String uid;

    FirebaseUser(String email, String uid) {
        this.email = email;
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    /** Email accounts have no display name until one is set, and nothing here sets one. */
    public String getDisplayName() {
        return null;
    }
}
