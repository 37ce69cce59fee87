/*
 * Base screen class that stores a FirebaseAnalytics instance in onCreate. On every resume it
 * applies the stored ad-removal purchase flag and then, unless a subclass turns the check off,
 * walks the user through the privacy policy and workout warning dialogs. Consent state lives in
 * MyApp's stored booleans, so on each resume the dialogs come back until their flags read true.
 * Subclasses may call getFirebaseAnalytics only after super.onCreate has run. A call to
 * setPolicyCheckEnabled takes effect at the next onResume.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and null before that; getFirebaseAnalytics turns the null into an
     * exception rather than returning it.
     */
    protected FirebaseAnalytics firebaseAnalytics;

    /**
     * Defaults to true; when false, onResume skips checkPolicies, but the ad-removal flag is still
     * refreshed.
     */
    private boolean policyCheckEnabled = true;

    protected final void setPolicyCheckEnabled(boolean enabled) {
        this.policyCheckEnabled = enabled;
    }

    /**
     * checkNotNullParameter throws a NullPointerException for a null message before any toast is
     * built; showLong picks LENGTH_LONG, otherwise LENGTH_SHORT.
     */
    protected final void showToast(String message, boolean showLong) {
        Intrinsics.checkNotNullParameter(message, "message");

        Toast.makeText(this, message, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected final void showToast(String message) {
        showToast(message, false);
    }



    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has stored the
     * instance, for example from a field initializer or a constructor.
     */
    protected final FirebaseAnalytics getFirebaseAnalytics() {

        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        }
        return firebaseAnalytics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(this)");
        this.firebaseAnalytics = instance;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the policy check on every resume, so a purchase recorded while this screen
        // was in the background is applied as soon as it returns.
        AdHelper.controller.setAdsRemoved(MyApp.getInstance(this).getBoolean("PURCHASED_REMOVE_AD"));
        if (this.policyCheckEnabled) {
            this.checkPolicies();
        }
    }

    /**
     * Privacy comes first: the workout warning is offered only after the privacy dialog is
     * accepted, or straight away when privacy was already accepted. Declining either dialog
     * finishes the activity. Only the warning's answer is written here; the privacy flag is only
     * read.
     */
    protected final void checkPolicies() {
        if (!MyApp.getInstance(this.getApplicationContext()).getBoolean("PRIVACY_POLICY_ACCEPTED")) {
            DialogUtils.INSTANCE.showPrivacyPolicyDialog(this, new DialogUtils.PrivacyPolicyListener() {
                @Override
                public void onDecline() {
                    BaseActivity.this.finish();
                }

                @Override
                public void onAccept() {
                    if (!MyApp.getInstance(BaseActivity.this.getApplicationContext()).getBoolean("WORKOUT_WARNING_ACCEPTED")) {
                        DialogUtils.INSTANCE.showWorkoutWarningDialog(BaseActivity.this, new DialogUtils.PrivacyPolicyListener() {
                            @Override
                            public void onDecline() {
                                // Stores false before finishing, so the warning is shown again the
                                // next time any screen based on this class resumes.
                                MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", false);
                                BaseActivity.this.finish();
                            }

                            @Override
                            public void onAccept() {
                                MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", true);
                            }
                        });
                    }

                }
            });
        } else if (!MyApp.getInstance(this.getApplicationContext()).getBoolean("WORKOUT_WARNING_ACCEPTED")) {
            // Privacy was already accepted, so only the warning is shown, with the same
            // store-then-finish handling as in the nested case above.
            DialogUtils.INSTANCE.showWorkoutWarningDialog(this, new DialogUtils.PrivacyPolicyListener() {
                @Override
                public void onDecline() {
                    MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", false);
                    BaseActivity.this.finish();
                }

                @Override
                public void onAccept() {
                    MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", true);
                }
            });
        }

    }

    /**
     * Unlike checkPolicies, this shows the privacy dialog without reading its stored flag, then
     * follows the same conditional warning step.
     */
    protected final void showWarningDialog() {
        DialogUtils.INSTANCE.showPrivacyPolicyDialog(this, new DialogUtils.PrivacyPolicyListener() {
            @Override
            public void onDecline() {
                BaseActivity.this.finish();
            }

            @Override
            public void onAccept() {
                if (!MyApp.getInstance(BaseActivity.this.getApplicationContext()).getBoolean("WORKOUT_WARNING_ACCEPTED")) {
                    DialogUtils.INSTANCE.showWorkoutWarningDialog(BaseActivity.this, new DialogUtils.PrivacyPolicyListener() {
                        @Override
                        public void onDecline() {
                            MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", false);
                            BaseActivity.this.finish();
                        }

                        @Override
                        public void onAccept() {
                            MyApp.getInstance(BaseActivity.this.getApplicationContext()).putBoolean("WORKOUT_WARNING_ACCEPTED", true);
                        }
                    });
                }

            }
        });
    }
}
