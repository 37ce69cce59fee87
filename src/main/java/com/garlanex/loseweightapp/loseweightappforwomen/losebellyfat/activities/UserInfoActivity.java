/*
 * Asks the user for a name during setup, then opens MainActivity as the root of a fresh task. The
 * name button rejects an empty field with a toast; otherwise it stores the first word under NAME
 * through MyApp's instance. The skip link stores an empty NAME instead, and both paths start
 * MainActivity through a TaskStackBuilder.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.wefit.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class UserInfoActivity extends BaseActivity {
    /**
     * Lazily built map from view id to View, used by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_info);
        setupButtons();
    }

    private final void setupButtons() {
        ((ExtendedFloatingActionButton) findCachedViewById(R.id.name_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) UserInfoActivity.this.findCachedViewById(R.id.name_et);
                Intrinsics.checkNotNullExpressionValue(editText, "name_et");
                // Only a zero-length field is rejected; a field holding only spaces passes this
                // check.
                if (editText.getText().toString().length() == 0) {
                    Toast.makeText(UserInfoActivity.this, "Please enter your name to continue", Toast.LENGTH_LONG).show();
                    return;
                }
                // Kotlin's split keeps empty pieces, so "Jane Doe" stores "Jane", but input with a
                // leading space stores the empty piece before it.
                EditText editText2 = (EditText) UserInfoActivity.this.findCachedViewById(R.id.name_et);
                Intrinsics.checkNotNullExpressionValue(editText2, "name_et");
                // Only the first word of the entered name is stored
                MyApp.getInstance(UserInfoActivity.this).putString("NAME", StringsKt.split(editText2.getText().toString(), new String[]{" "}, false, 0).get(0));
                // TaskStackBuilder launches its first intent with the new-task and clear-task
                // flags, so this screen is removed and back from MainActivity does not return
                // here.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(UserInfoActivity.this.getApplicationContext());
                stackBuilder.addNextIntent(new Intent(UserInfoActivity.this.getApplicationContext(), MainActivity.class));
                stackBuilder.startActivities();
            }
        });
        ((TextView) findCachedViewById(R.id.skip_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Skipping still writes NAME, as an empty string, before the same MainActivity
                // launch.
                MyApp.getInstance(UserInfoActivity.this).putString("NAME", "");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(UserInfoActivity.this.getApplicationContext());
                stackBuilder.addNextIntent(new Intent(UserInfoActivity.this.getApplicationContext(), MainActivity.class));
                stackBuilder.startActivities();
            }
        });
    }

    /**
     * Same cache lookup as the other activities: a hit returns the stored view, and a miss calls
     * findViewById and stores the result.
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
