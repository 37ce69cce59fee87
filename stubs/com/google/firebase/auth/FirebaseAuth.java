// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth), local: accounts (email, password, uid) and the
// signed-in email live in this stand-in's own SharedPreferences file. Results come back as completed Tasks of the
// real play-services-tasks; a failure carries an Exception whose message the screens show. The sign-in Tasks are
// typed Task<Object>, the form the callers' listeners take; callers read only isSuccessful and getException.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAuth {
    private static final String NO_USER =
            "There is no user record corresponding to this identifier. The user may have been deleted.";
    private final SharedPreferences prefs;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE);
    }

    /** The app's Context is taken from the running process, as the callers pass none. */
    public static FirebaseAuth getInstance() {
        try {
            return new FirebaseAuth((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<Object> createUserWithEmailAndPassword(String email, String password) {
        if (prefs.contains("password/" + email))
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        prefs.edit().putString("password/" + email, password)
                .putString("uid/" + email, UUID.randomUUID().toString().replace("-", ""))
                .putString("current", email).apply();
        return Tasks.forResult(null);
    }

    public Task<Object> signInWithEmailAndPassword(String email, String password) {
        if (!prefs.contains("password/" + email)) return Tasks.forException(new Exception(NO_USER));
        if (!password.equals(prefs.getString("password/" + email, null)))
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        prefs.edit().putString("current", email).apply();
        return Tasks.forResult(null);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!prefs.contains("password/" + email)) return Tasks.forException(new Exception(NO_USER));
        return Tasks.forResult(null);
    }

    public FirebaseUser getCurrentUser() {
        String email = prefs.getString("current", null);
        return email == null ? null : new FirebaseUser(email, prefs.getString("uid/" + email, null));
    }
}
