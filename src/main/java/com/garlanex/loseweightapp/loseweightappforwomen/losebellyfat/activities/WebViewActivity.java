/*
 * Shows a web page inside the app. onCreate takes the action bar title from the TITLE extra and
 * the address from the URL extra, both required, loads that address into the WebView and turns on
 * JavaScript. A banner is loaded and an interstitial shown on each create, and leaving by the back
 * key or the up arrow shows another interstitial before finishing.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.garlanex.wefit.R;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WebViewActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        // A missing TITLE throws a NullPointerException before anything is loaded.
        String stringExtra = getIntent().getStringExtra("TITLE");
        if (stringExtra == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        configureActionBar(stringExtra);
        WebView webView = (WebView) findCachedViewById(R.id.webview);
        // URL is required too and is read only after the title has been applied.
        String stringExtra2 = getIntent().getStringExtra("URL");
        if (stringExtra2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        webView.loadUrl(stringExtra2);
        WebView webView2 = (WebView) findCachedViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(webView2, "webview");
        WebSettings settings = webView2.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webview.settings");
        settings.setJavaScriptEnabled(true);
        AdHelper.controller.loadAdmobBanner((AdView) findCachedViewById(R.id.adView));
        AdHelper.controller.showInterstitial();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it shows the interstitial as well.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        AdHelper.controller.showInterstitial();
        finish();
    }

    /**
     * Needs a support action bar from the theme; without one the first check throws. It turns on
     * the up arrow and the home display, then sets the title.
     */
    private final void configureActionBar(String str) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        supportActionBar2.setDisplayShowHomeEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setTitle(str);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Caches each looked-up view by id; a null result is stored but reads back as a miss, so it is
     * looked up again.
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
