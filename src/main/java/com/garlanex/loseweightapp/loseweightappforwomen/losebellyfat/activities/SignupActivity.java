/*
 * Creates an email and password account through Firebase Authentication and links to the sign-in
 * screen. onCreate inflates the layout and takes the FirebaseAuth instance before it wires the
 * listeners and the action bar. Views are reached through findView, which caches them by id. A
 * sign-up click runs validateInput and shows the loading card. On success it stores the new user's
 * email, UID and name through MyApp and opens ProfileActivity over MainActivity; on failure it
 * shows the error and blanks the stored email and UID.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.wefit.R;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;

import java.util.HashMap;

public final class SignupActivity extends BaseActivity {
    /**
     * Assigned in onCreate and read by the sign-up handler through getAuth.
     */
    private FirebaseAuth auth;
    /**
     * Lazily created id-to-View map that findView fills.
     */
    private HashMap viewCache;

    /**
     * Lets the anonymous listeners reach auth; it returns null if onCreate has not run yet.
     */
    public static final FirebaseAuth getAuth(SignupActivity activity) {
        return activity.auth;
    }

    /**
     * Enables the up arrow, which goes to onSupportNavigateUp, and sets the sign-up title. The bar
     * is looked up again before each call, and a null bar reaches throw null, which raises a
     * NullPointerException.
     */
    private final void setupActionBar() {
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar == null) {
            throw null;
        } else {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar1 = this.getSupportActionBar();
            if (supportActionBar1 == null) {
                throw null;
            } else {
                supportActionBar1.setDisplayShowHomeEnabled(true);
                ActionBar supportActionBar2 = this.getSupportActionBar();
                if (supportActionBar2 == null) {
                    throw null;
                } else {
                    supportActionBar2.setTitle(this.getString(R.string.sign_up));
                }
            }
        }
    }

    private final void setupListeners() {
        AdHelper.AdController controller = AdHelper.controller;
        AdView adView = (AdView) this.findView(R.id.adView);
        // The banner ad is requested through AdHelper's shared controller as soon as the listeners
        // are set up.
        controller.loadAdmobBanner(adView);
        AppCompatButton signupButton = (AppCompatButton) this.findView(R.id.signup_btn);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Invalid input stops here, with the field errors already set by validateInput.
                if (SignupActivity.this.validateInput()) {
                    CardView loadingBar = (CardView) SignupActivity.this.findView(R.id.loading_bar);
                    // The card stays visible until the completion callback hides it.
                    loadingBar.setVisibility(View.VISIBLE);
                    FirebaseAuth auth = SignupActivity.getAuth(SignupActivity.this);
                    EditText input = (EditText) SignupActivity.this.findView(R.id.input_email);
                    String email = input.getText().toString();
                    input = (EditText) SignupActivity.this.findView(R.id.input_password);
                    // Registered with the activity, so the callback follows this activity's
                    // lifecycle.
                    auth.createUserWithEmailAndPassword(email, input.getText().toString()).addOnCompleteListener(SignupActivity.this, new OnCompleteListener<Object>() {
                        @Override
                        public final void onComplete(Task<Object> task) {
                            if (task.isSuccessful()) {
                                Log.d("", "createUserWithEmail:success");
                                // The new account is read from auth.getCurrentUser() after
                                // creation succeeds.
                                FirebaseUser user = SignupActivity.getAuth(SignupActivity.this).getCurrentUser();
                                MyApp.getInstance(SignupActivity.this).putString("EMAIL", user.getEmail());
                                MyApp.getInstance(SignupActivity.this).putString("UID", user.getUid());
                                // FULL_NAME is written only when getDisplayName() is non-null, so a null value
                                // leaves any stored name in place.
                                if (user.getDisplayName() != null) {
                                    MyApp.getInstance(SignupActivity.this).putString("FULL_NAME", user.getDisplayName());
                                }

                                Toast.makeText(SignupActivity.this.getApplicationContext(), "Signed up successfully!", Toast.LENGTH_SHORT).show();
                                // ProfileActivity is stacked above MainActivity, so Back from the
                                // profile goes to MainActivity.
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(SignupActivity.this);
                                stackBuilder.addNextIntent(new Intent(SignupActivity.this, MainActivity.class));
                                stackBuilder.addNextIntent(new Intent(SignupActivity.this, ProfileActivity.class));
                                stackBuilder.startActivities();
                            } else {
                                Log.w("", "createUserWithEmail:failure", task.getException());
                                Context context = SignupActivity.this.getApplicationContext();
                                Exception exception = task.getException();
                                // A failure without an exception still shows a toast, with null
                                // text.
                                Toast.makeText(context, exception != null ? exception.getLocalizedMessage() : null, Toast.LENGTH_SHORT).show();
                                // A failed attempt blanks the stored EMAIL and UID and leaves
                                // FULL_NAME as it was.
                                MyApp.getInstance(SignupActivity.this).putString("EMAIL", "");
                                MyApp.getInstance(SignupActivity.this).putString("UID", "");
                            }

                            // Runs after both branches, so the loading card is
                            // hidden on success and failure alike.
                            FrameLayout loadingBar = (CardView) SignupActivity.this.findView(R.id.loading_bar);
                            loadingBar.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });
        TextView signinText = (TextView) this.findView(R.id.signin_tv);
        signinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens SigninActivity above MainActivity, the same stacking used after a
                // successful sign-up.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(SignupActivity.this);
                stackBuilder.addNextIntent(new Intent(SignupActivity.this, MainActivity.class));
                stackBuilder.addNextIntent(new Intent(SignupActivity.this, SigninActivity.class));
                stackBuilder.startActivities();
            }
        });
    }

    public final boolean validateInput() {
        EditText emailInput = (EditText) this.findView(R.id.input_email);
        CharSequence email = emailInput.getText().toString();
        EditText input = (EditText) this.findView(R.id.input_password);
        String password = input.getText().toString();
        CharSequence error;
        boolean valid = false;
        if (email.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = null;
            input = (EditText) this.findView(R.id.input_email);
            input.setError(error);
            valid = true;
        } else {
            error = "enter a valid email address";
            input = (EditText) this.findView(R.id.input_email);
            input.setError(error);
        }

        // Passwords of 0 to 3 characters fail and override a valid email result.
        if (password.length() == 0 || password.length() < 4) {
            error = "password is too short";
            input = (EditText) this.findView(R.id.input_password);
            input.setError(error);
            valid = false;
        } else {
            error = null;
            input = (EditText) this.findView(R.id.input_password);
            input.setError(error);
        }

        return valid;
    }

    // Looks up a view by id, caching the result for later calls.
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        View cached = (View) this.viewCache.get(id);
        // When the lookup finds nothing, the stored null counts as a miss, so the next call
        // searches again.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // Both Back and the up arrow call finish() and return to the activity below in the task.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout must come before setupListeners, because findView relies on
        // findViewById.
        this.setContentView(R.layout.activity_signup);
        FirebaseAuth instance = FirebaseAuth.getInstance();
        auth = instance;
        this.setupListeners();
        this.setupActionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled.
        this.onBackPressed();
        return true;
    }
}
