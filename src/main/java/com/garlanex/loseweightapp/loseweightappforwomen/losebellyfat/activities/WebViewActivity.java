package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.ViewIds;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.wefit.R;

import f.s.c.f_2;

import java.util.HashMap;

/**
 * Shows one page, given by the TITLE and URL extras, with the title in the action bar and a banner
 * underneath.
 */
public final class WebViewActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
        setContentView(R.layout.activity_webview);
        // TITLE is required. A missing extra throws before the action bar or the page is set up.
        String stringExtra = getIntent().getStringExtra("TITLE");
        if (stringExtra == null) {
            f_2.l();
            throw null;
        }
        f_2.b(stringExtra, "intent.getStringExtra(Constants.TITLE)!!");
        configureActionBar(stringExtra);
        WebView webView = (WebView) _$_findCachedViewById(ViewIds.webview);
        // URL is required too, and the page load starts here.
        String stringExtra2 = getIntent().getStringExtra("URL");
        if (stringExtra2 == null) {
            f_2.l();
            throw null;
        }
        webView.loadUrl(stringExtra2);
        WebView webView2 = (WebView) _$_findCachedViewById(ViewIds.webview);
        f_2.b(webView2, "webview");
        WebSettings settings = webView2.getSettings();
        f_2.b(settings, "webview.settings");
        // Set after loadUrl, so it applies to the WebView from this point on.
        settings.setJavaScriptEnabled(true);
        AdHelper.controller.loadAdmobBanner((AdView) _$_findCachedViewById(ViewIds.adView));
        // Every time this screen opens it requests a banner and an interstitial.
        AdHelper.controller.showInterstitial();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed, so the up arrow also shows the interstitial.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        AdHelper.controller.showInterstitial();
        finish();
    }

    private final void configureActionBar(String str) {
        // Requires an action bar. Each of the three lookups throws if none is present.
        androidx.appcompat.app.a supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            f_2.l();
            throw null;
        }
        supportActionBar.r(true);
        androidx.appcompat.app.a supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            f_2.l();
            throw null;
        }
        supportActionBar2.s(true);
        androidx.appcompat.app.a supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            f_2.b(supportActionBar3, "supportActionBar!!");
            supportActionBar3.u(str);
        } else {
            f_2.l();
            throw null;
        }
    }

    /**
     * Each id is looked up once per activity. A missing view is stored as null and is searched for
     * again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
