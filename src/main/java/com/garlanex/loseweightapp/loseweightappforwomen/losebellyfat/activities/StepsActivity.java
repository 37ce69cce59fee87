/*
 * Lists the workout steps passed in through the intent and lets the user preview each one in a
 * dialog before opening the detail screen. onCreate reads the required STEPS list and the optional
 * THIRTY_DAY plan before it inflates the layout, because the RecyclerView setup, the start button
 * and the dialog all read those fields. Tapping a row stores its index in position and opens
 * showPlanDialog, whose previous and next arrows move that same field and redraw through
 * populateDialog. The start button and the dialog's play icon both launch StepsDetailActivity with
 * the full list, sound on, and the plan. Banner and interstitial ads go through
 * AdHelper.controller.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.ExerciseAdapter;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;
import com.garlanex.wefit.R;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class StepsActivity extends BaseActivity {
    /**
     * Lazily created map from view id to the View found for it, filled by findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Single shared launcher; the static start method forwards to it.
     */
    public static final StepsLauncher Companion = new StepsLauncher();
    private final String tag = "StepsActivity";
    /**
     * Replaced in onCreate by the list from the STEPS extra; the adapter, the dialog and both
     * launched intents use that same list.
     */
    private ArrayList<StepModel> steps = new ArrayList<>();
    private ExerciseAdapter adapter;
    /**
     * Index of the step shown in the plan dialog; set on a row tap, moved by the dialog arrows,
     * and kept after the dialog closes.
     */
    private int position;
    /**
     * Null when the launching intent carried no THIRTY_DAY extra; passed on unchanged to
     * StepsDetailActivity.
     */
    private Exercise thirtyDayPlan;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up action closes the screen directly, without the interstitial that
        // onBackPressed shows.
        finish();
        return true;
    }

    public final Exercise getThirtyDayPlan() {
        return this.thirtyDayPlan;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsLogger.INSTANCE.logScreenStarted(getFirebaseAnalytics(), this.tag);
        // STEPS is required: a missing list ends onCreate with a NullPointerException before any
        // layout is set.
        ArrayList<StepModel> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("STEPS");
        if (parcelableArrayListExtra == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.steps = parcelableArrayListExtra;
        if (getIntent().hasExtra("THIRTY_DAY")) {
            this.thirtyDayPlan = (Exercise) getIntent().getParcelableExtra("THIRTY_DAY");
        }
        // The content is set after the extras are read, so the setup methods below find both the
        // views and the step list.
        setContentView(R.layout.activity_steps);
        setupRecyclerView();
        setupActions();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.plan, menu);
        return true;
    }

    private final void setupActions() {
        ((ExtendedFloatingActionButton) findCachedViewById(R.id.start_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Starts the detail screen with the full list; no step index is sent, so a
                // position picked in the dialog does not carry over.
                Intent intent = new Intent(StepsActivity.this, StepsDetailActivity.class);
                intent.putParcelableArrayListExtra("STEPS", StepsActivity.this.steps);
                intent.putExtra("SOUND", true);
                intent.putExtra("THIRTY_DAY", StepsActivity.this.getThirtyDayPlan());
                StepsActivity.this.startActivity(intent);
            }
        });
        // A banner is requested and an interstitial shown each time this screen is created.
        AdHelper.controller.loadAdmobBanner((AdView) findCachedViewById(R.id.adView));
        AdHelper.controller.showInterstitial();
    }

    private final void setupRecyclerView() {
        // The adapter reports a tapped row by its index; that index is saved in position before
        // the dialog opens at it.
        this.adapter = new ExerciseAdapter(this.steps, this, new ExerciseAdapter.ExerciseItemClickListener() {
            @Override
            public void onExerciseClick(int i) {
                StepsActivity.this.setPosition(i);
                StepsActivity stepsActivity = StepsActivity.this;
                stepsActivity.showPlanDialog(stepsActivity.getPosition());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.plan_rv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "plan_rv");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.plan_rv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "plan_rv");
        ExerciseAdapter exerciseAdapter = this.adapter;
        if (exerciseAdapter != null) {
            recyclerView2.setAdapter(exerciseAdapter);
            ExerciseAdapter exerciseAdapter2 = this.adapter;
            if (exerciseAdapter2 != null) {
                exerciseAdapter2.setItems(this.steps);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    private final void setupToolbar() {
        TextView textView = (TextView) findCachedViewById(R.id.title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title_tv");
        // The title is fixed text, not taken from the plan or the steps.
        textView.setText("Workouts");
        ((CardView) findCachedViewById(R.id.back_cv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routes through onBackPressed so the back card also shows the interstitial before
                // finishing.
                StepsActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Builds a new dialog on every call and shows the step at index i; its listeners read and
     * change the activity's position field, so the last step viewed stays in position after the
     * dialog is dismissed.
     */
    public final void showPlanDialog(final int i) {
        final Dialog dialog = new Dialog(this);
        // The window feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_plan_info_dialog);
        AppCompatButton appCompatButton = (AppCompatButton) dialog.findViewById(R.id.add_fav);
        Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "dialog.add_fav");
        // The favourite button is hidden and takes no room in the layout.
        appCompatButton.setVisibility(View.GONE);
        populateDialog(dialog, i);
        // Stored so the arrow handlers count from i.
        this.position = i;
        // Steps back to the previous step while one exists
        ((ImageView) dialog.findViewById(R.id.prev_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Example: at position 0, previous is -1, the check fails and the dialog stays on
                // the first step.
                int previous = StepsActivity.this.getPosition() - 1;
                if (previous > -1 && previous < StepsActivity.this.steps.size()) {
                    StepsActivity stepsActivity = StepsActivity.this;
                    stepsActivity.setPosition(stepsActivity.getPosition() - 1);
                    StepsActivity stepsActivity2 = StepsActivity.this;
                    stepsActivity2.populateDialog(dialog, stepsActivity2.getPosition());
                }
            }
        });
        // Steps forward to the next step while one exists
        ((ImageView) dialog.findViewById(R.id.next_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Example: with five steps at position 4, next is 5, which is not below size, so
                // nothing changes on the last step.
                int next = StepsActivity.this.getPosition() + 1;
                if (next > -1 && next < StepsActivity.this.steps.size()) {
                    StepsActivity stepsActivity = StepsActivity.this;
                    stepsActivity.setPosition(stepsActivity.getPosition() + 1);
                    StepsActivity stepsActivity2 = StepsActivity.this;
                    stepsActivity2.populateDialog(dialog, stepsActivity2.getPosition());
                }
            }
        });
        ((ImageView) dialog.findViewById(R.id.play_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closes the preview, then launches the same intent the start button builds.
                dialog.dismiss();
                Intent intent = new Intent(StepsActivity.this, StepsDetailActivity.class);
                intent.putParcelableArrayListExtra("STEPS", StepsActivity.this.steps);
                intent.putExtra("SOUND", true);
                intent.putExtra("THIRTY_DAY", StepsActivity.this.getThirtyDayPlan());
                StepsActivity.this.startActivity(intent);
            }
        });
        dialog.show();
    }

    // Fills the dialog with the image, name and description of the step at the given index
    private final void populateDialog(Dialog dialog, int i) {
        // Indexes that are negative or at least size leave the dialog as it is.
        if (i > -1) {
            ArrayList<StepModel> arrayList = this.steps;
            if (i < arrayList.size()) {
                // The body-part label picks which AlarmConstants.helper lookup turns the step
                // number into a GIF resource; a label matching none of the five loads no image, so
                // img_dialog keeps whatever it showed before.
                if (Intrinsics.areEqual(arrayList.get(i).getBodyPart(), BodyPart.CHEST.getLabel())) {
                    RequestBuilder<GifDrawable> l = Glide.with(this).asGif();
                    l.load(AlarmConstants.helper.getPushDrawable(this.steps.get(i).getStep()));
                    l.into((ImageView) dialog.findViewById(R.id.img_dialog));
                } else if (Intrinsics.areEqual(this.steps.get(i).getBodyPart(), BodyPart.ABS.getLabel())) {
                    RequestBuilder<GifDrawable> l2 = Glide.with(this).asGif();
                    l2.load(AlarmConstants.helper.getWarmupDrawable(this.steps.get(i).getStep()));
                    l2.into((ImageView) dialog.findViewById(R.id.img_dialog));
                } else if (Intrinsics.areEqual(this.steps.get(i).getBodyPart(), BodyPart.ARMS.getLabel())) {
                    RequestBuilder<GifDrawable> l3 = Glide.with(this).asGif();
                    l3.load(AlarmConstants.helper.getJumpDrawable(this.steps.get(i).getStep()));
                    l3.into((ImageView) dialog.findViewById(R.id.img_dialog));
                } else if (Intrinsics.areEqual(this.steps.get(i).getBodyPart(), BodyPart.SHOULDER.getLabel())) {
                    RequestBuilder<GifDrawable> l4 = Glide.with(this).asGif();
                    l4.load(AlarmConstants.helper.getElbowDrawable(this.steps.get(i).getStep()));
                    l4.into((ImageView) dialog.findViewById(R.id.img_dialog));
                } else if (Intrinsics.areEqual(this.steps.get(i).getBodyPart(), BodyPart.LEGS.getLabel())) {
                    RequestBuilder<GifDrawable> l5 = Glide.with(this).asGif();
                    l5.load(AlarmConstants.helper.getSquatDrawable(this.steps.get(i).getStep()));
                    l5.into((ImageView) dialog.findViewById(R.id.img_dialog));
                }
                // Name and description are set for every in-range step, whatever its body part.
                TextView textView = (TextView) dialog.findViewById(R.id.plan_name_tv);
                Intrinsics.checkExpressionValueIsNotNull(textView, "dialog.plan_name_tv");
                textView.setText(this.steps.get(i).getName());
                TextView textView2 = (TextView) dialog.findViewById(R.id.description);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "dialog.description");
                textView2.setText(this.steps.get(i).getDescription());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial, then finishes; both the system back action and the back card end
        // here.
        AdHelper.controller.showInterstitial();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The action_ad item opens showWarningDialog through showPrivacyPolicy.
        if (itemId == R.id.action_ad) {
            showPrivacyPolicy();
            return true;
        }
        if (itemId == R.id.action_info) {
            startActivity(new Intent(this, IntroActivity.class));
            return true;
        }
        // Other items go to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    private final void showPrivacyPolicy() {
        showWarningDialog();
    }

    // The same entry point as a static method, the form the Kotlin callers use.
    public static void start(Context context, ArrayList<StepModel> arrayList, Exercise exercise) {
        Companion.start(context, arrayList, exercise);
    }

    /**
     * Builds the launch intent: STEPS carries the list and THIRTY_DAY the plan, which may be null
     * and is stored under that key either way.
     */
    public static final class StepsLauncher {

        private StepsLauncher() {
        }

        public final void start(Context context, ArrayList<StepModel> arrayList, Exercise exercise) {
            // context and list must be non-null; the Kotlin parameter check throws on null and
            // names the parameter.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(arrayList, "list");
            Intent intent = new Intent(context, StepsActivity.class);
            intent.putParcelableArrayListExtra("STEPS", arrayList);
            intent.putExtra("THIRTY_DAY", exercise);
            context.startActivity(intent);
        }
    }

    /**
     * Looks an id up in viewCache and calls findViewById only on a miss; a null result is stored
     * as null, which reads back as a miss, so a view that is absent is searched for again on each
     * call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
