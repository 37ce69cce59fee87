/*
 * Lets a user sign in with email and password through Firebase Authentication, and links to
 * account creation and to a password reset email. onCreate inflates the layout and takes the
 * FirebaseAuth instance before it wires the listeners and the action bar. Every widget is reached
 * through findView, which caches lookups by id. A sign-in click runs validateInput and shows the
 * loading card. On success it stores the user's email, UID and name through MyApp and opens
 * ProfileActivity over MainActivity; on failure it shows the error and blanks the stored email and
 * UID.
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

public final class SigninActivity extends BaseActivity {
    /**
     * Assigned in onCreate; the click handlers read it later through getAuth.
     */
    private FirebaseAuth auth;
    /**
     * Created on first use by findView; maps a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    /**
     * Static accessor the anonymous listeners use to reach auth; it returns whatever onCreate
     * stored, so it is null before onCreate runs.
     */
    public static final FirebaseAuth getAuth(SigninActivity activity) {
        return activity.auth;
    }

    /**
     * Turns on the up arrow, which leads to onSupportNavigateUp, and sets the sign-in title. The
     * bar is fetched again before each call, and a null bar reaches throw null, which raises a
     * NullPointerException, so the theme has to provide an action bar.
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
                    supportActionBar2.setTitle(this.getString(R.string.sign_in));
                }
            }
        }
    }

    private final void setupListeners() {
        // The banner starts loading through the shared AdHelper controller as soon as the
        // listeners are wired, before any click.
        AdHelper.AdController controller = AdHelper.controller;
        AdView adView = (AdView) this.findView(R.id.adView);
        controller.loadAdmobBanner(adView);
        ((AppCompatButton) this.findView(R.id.signin_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On invalid input nothing more happens here; validateInput has already put the
                // messages on the fields.
                if (SigninActivity.this.validateInput()) {
                    CardView loadingBar = (CardView) SigninActivity.this.findView(R.id.loading_bar);
                    // The loading card stays up until the completion callback
                    // hides it.
                    loadingBar.setVisibility(View.VISIBLE);
                    FirebaseAuth auth = SigninActivity.getAuth(SigninActivity.this);
                    EditText input = (EditText) SigninActivity.this.findView(R.id.input_email);
                    String email = input.getText().toString();
                    input = (EditText) SigninActivity.this.findView(R.id.input_password);
                    // Passing the activity as the first argument ties the completion callback to
                    // this activity's lifecycle.
                    auth.signInWithEmailAndPassword(email, input.getText().toString()).addOnCompleteListener(SigninActivity.this, new OnCompleteListener<Object>() {
                        @Override
                        public final void onComplete(Task<Object> task) {
                            if (task.isSuccessful()) {
                                Log.d("", "createUserWithEmail:success");
                                // On success the signed-in account is read back from auth rather
                                // than from the task result.
                                FirebaseUser user = SigninActivity.getAuth(SigninActivity.this).getCurrentUser();
                                // FULL_NAME is written only when non-null, as SignupActivity does,
                                // since putString refuses null and email accounts have no name.
                                MyApp.getInstance(SigninActivity.this).putString("EMAIL", user.getEmail());
                                MyApp.getInstance(SigninActivity.this).putString("UID", user.getUid());
                                if (user.getDisplayName() != null)
                                    MyApp.getInstance(SigninActivity.this).putString("FULL_NAME", user.getDisplayName());
                                Toast.makeText(SigninActivity.this.getApplicationContext(), "Signed up successfully!", Toast.LENGTH_SHORT).show();
                                CardView loadingBar = (CardView) SigninActivity.this.findView(R.id.loading_bar);
                                // The card is hidden before the next screen opens.
                                loadingBar.setVisibility(View.GONE);
                                // MainActivity is added first and ProfileActivity second, so
                                // ProfileActivity opens on top and Back from it lands on
                                // MainActivity.
                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(SigninActivity.this);
                                stackBuilder.addNextIntent(new Intent(SigninActivity.this, MainActivity.class));
                                stackBuilder.addNextIntent(new Intent(SigninActivity.this, ProfileActivity.class));
                                stackBuilder.startActivities();
                            } else {
                                Log.w("", "createUserWithEmail:failure", task.getException());
                                Context context = SigninActivity.this.getApplicationContext();
                                Exception exception = task.getException();
                                // A failed task that carries no exception reaches throw null,
                                // which raises a NullPointerException before the toast is shown or
                                // the card is hidden.
                                if (exception == null) {
                                    throw null;
                                }
                                Toast.makeText(context, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                // After a failure EMAIL and UID are overwritten with empty
                                // strings, while FULL_NAME keeps its old value.
                                MyApp.getInstance(SigninActivity.this).putString("EMAIL", "");
                                MyApp.getInstance(SigninActivity.this).putString("UID", "");
                                // This hides the card on the failure path; the success path hides
                                // it before it starts the new screens.
                                FrameLayout loadingBar = (CardView) SigninActivity.this.findView(R.id.loading_bar);
                                loadingBar.setVisibility(View.GONE);
                            }

                        }
                    });
                }

            }
        });
        ((TextView) this.findView(R.id.create_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Builds the same kind of stack as after a sign-in, with SignupActivity on top of
                // MainActivity.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(SigninActivity.this);
                stackBuilder.addNextIntent(new Intent(SigninActivity.this, MainActivity.class));
                stackBuilder.addNextIntent(new Intent(SigninActivity.this, SignupActivity.class));
                stackBuilder.startActivities();
            }
        });
        ((TextView) this.findView(R.id.reset_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText input = (EditText) SigninActivity.this.findView(R.id.input_email);
                String email = input.getText().toString();
                boolean notEmpty;
                // Only a non-empty field triggers a reset. The address is not checked against the
                // email pattern here, and an empty field gives no message.
                if (email.length() > 0) {
                    notEmpty = true;
                } else {
                    notEmpty = false;
                }

                if (notEmpty) {
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    // Unlike the sign-in listener, this one is added without an activity, so it is
                    // not tied to this screen's lifecycle.
                    instance.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> task) {
                            Toast toast;
                            if (task.isSuccessful()) {
                                toast = Toast.makeText(SigninActivity.this.getApplicationContext(), "Email sent.Please check your email.", Toast.LENGTH_SHORT);
                            } else {
                                Context context = SigninActivity.this.getApplicationContext();
                                Exception exception = task.getException();
                                // If the failed task has no exception, the toast is built with
                                // null text.
                                toast = Toast.makeText(context, exception != null ? exception.getLocalizedMessage() : null, Toast.LENGTH_SHORT);
                            }

                            toast.show();
                        }
                    });
                }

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
        // An empty email fails before the pattern match runs; only this branch can set valid to
        // true.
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

        // Any password length from 0 to 3 fails and forces valid to false, whatever the email
        // check decided.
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
        // The map is created on the first lookup, so it is ready even for a call made before
        // onCreate finishes.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        View cached = (View) this.viewCache.get(id);
        // A null from findViewById is stored but reads back as a miss, so that id is looked up
        // again on the next call.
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
        // Back and the up arrow both end with finish(), which returns to whatever sits beneath
        // this activity in the task.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setupListeners, because every findView call goes to
        // findViewById and finds nothing without it.
        this.setContentView(R.layout.activity_signin);
        FirebaseAuth instance = FirebaseAuth.getInstance();
        auth = instance;
        this.setupListeners();
        this.setupActionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that the up navigation was handled.
        this.onBackPressed();
        return true;
    }
}
