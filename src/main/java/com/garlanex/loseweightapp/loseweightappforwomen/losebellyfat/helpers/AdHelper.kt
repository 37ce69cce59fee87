/*
 * Manages the app's AdMob and Facebook ads (interstitials, banners, a native ad and a rewarded
 * video) through one companion object whose state is shared app-wide. A single adsRemoved flag
 * gates loading and showing, and initAds must run first because it sets that flag before creating
 * the interstitial objects and starting their loads. Interstitial display falls back from AdMob to
 * Facebook and requests a reload when neither is ready. Rewarded and native ads load on request,
 * and their SDK callbacks drive the next step. A loaded rewarded ad is shown at once and its
 * result is reported through RewardListener, while a loaded native ad is inflated, filled and
 * placed in the caller's frame.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.NativeAdHolder
import com.garlanex.wefit.R

/**
 * Holds no instance state; all members live in the companion object, so callers use them
 * statically.
 */
class AdHelper {

    companion object AdController {
        /**
         * Exposes the companion itself as a static Java field, so Java callers can write
         * AdHelper.controller.
         */
        @JvmField val controller = this
        /**
         * Replaced on each loadRewardedAd call; because it is lateinit, reading it before the
         * first call throws.
         */
        lateinit var adLoadCallback: RewardedAdLoadCallback

        /**
         * Created by initAdmobInterstitial whether or not ads are removed, but given a unit id and
         * listener only when they are not.
         */
        private var admobInterstitial: InterstitialAd?  = null
        private var rewardedAd: RewardedAd? = null
        /**
         * Created only when ads are not removed at init time; otherwise it stays null, which each
         * show path checks before use.
         */
        private var facebookInterstitial: com.facebook.ads.InterstitialAd? = null

        private val facebookPlacementId = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID"

        /**
         * Read by each banner, native and interstitial load or show method; setting it later does
         * not create the ads that init skipped.
         */
        private var adsRemoved = false

        fun getAdsRemoved() = adsRemoved
        fun setAdsRemoved(boolean: Boolean) { adsRemoved = boolean }

        /**
         * Builds a fresh RewardedAd on every call, so an earlier unshown ad is dropped. The
         * callback shows the ad as soon as it loads, and the toast appears immediately, before
         * loading finishes. This loader does not check adsRemoved.
         */
        fun loadRewardedAd(context: Context, rewardListener: RewardListener) {
            rewardedAd = RewardedAd(context, context.getString(R.string.rewarded))
            adLoadCallback = RewardedLoadCallback(context, rewardListener)
            rewardedAd?.loadAd(AdRequest.Builder().build(), adLoadCallback)
            Toast.makeText(context,"Loading your ad..", Toast.LENGTH_SHORT).show()
        }

        fun loadInterstitials() {
            loadAdmobInterstitial()
            loadFacebookInterstitial()
        }

        /**
         * Does nothing before initAds has created the interstitial, because the safe call skips a
         * null reference.
         */
        fun loadAdmobInterstitial() {
            if (!getAdsRemoved())
                admobInterstitial?.loadAd(AdRequest.Builder().build())
        }

        fun loadFacebookInterstitial() {
            if (!getAdsRemoved())
                facebookInterstitial?.loadAd()
        }

        /**
         * The flag must be set before the init calls, because both read it to decide whether to
         * configure their ads.
         */
        fun initAds(context: Context, adsRemoved: Boolean) {
            setAdsRemoved(adsRemoved)
            initAdmobInterstitial(context)
            initFacebookInterstitial(context)
            loadInterstitials()
        }

        fun initAdmobInterstitial(context: Context) {
            if (!getAdsRemoved())
                // SDK initialisation is skipped when ads are removed, but the interstitial object
                // below is still created; with no unit id and the flag checked in
                // loadAdmobInterstitial, it is never loaded.
                MobileAds.initialize(context, context.getString(R.string.inter))
            admobInterstitial = InterstitialAd(context)
            if (!getAdsRemoved()) {
                admobInterstitial?.adUnitId = context.getString(R.string.inter)
                admobInterstitial?.adListener = AdMobListener()
            }
        }

        fun initFacebookInterstitial(context: Context) {
            if (!getAdsRemoved()) {
                facebookInterstitial = com.facebook.ads.InterstitialAd(context, facebookPlacementId)
                facebookInterstitial?.setAdListener(FacebookInterstitialListener())
            }
        }

        // Prefers a loaded AdMob interstitial, then a loaded Facebook one
        fun showInterstitial() {
            // Example: if AdMob is not loaded and Facebook is not loaded, control falls through to
            // a Facebook reload; AdMob is never reloaded here, only after it closes or from
            // showLoadedInterstitial.
            if (!getAdsRemoved()) {
                if (admobInterstitial != null) {
                    if (admobInterstitial!!.isLoaded) {
                        admobInterstitial!!.show()
                        return
                    } else if (facebookInterstitial != null && facebookInterstitial!!.isAdLoaded() ) {
                        showLoadedInterstitial()
                        return
                    }
                } else if (facebookInterstitial != null && facebookInterstitial!!.isAdLoaded()) {
                    showLoadedInterstitial()
                    return
                }
                // Reached only when neither network has an ad ready, so nothing is shown on this
                // call.
                loadFacebookInterstitial()
            }
        }

        /**
         * Tries Facebook before AdMob. A Facebook ad that is loaded but invalidated shows nothing
         * and starts no load. AdMob is reloaded only when neither ad is loaded.
         */
        fun showLoadedInterstitial() {
            if (facebookInterstitial != null && facebookInterstitial!!.isAdLoaded()) {
                if (!facebookInterstitial!!.isAdInvalidated && !getAdsRemoved())
                    facebookInterstitial!!.show()
            } else if (admobInterstitial != null && admobInterstitial!!.isLoaded && !getAdsRemoved())
                admobInterstitial?.show()
            else
                loadAdmobInterstitial()
        }

        fun loadFacebookBanner(context: Context, adContainer: LinearLayout) {
            val visibility = if (!getAdsRemoved()) {
                // Clears the container first, so repeated calls replace the banner instead of
                // adding a second one.
                adContainer.removeAllViews()
                val facebookAdView = com.facebook.ads.AdView(
                    context,
                    "FACEBOOK_BANNER_PLACEMENT_ID",
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50
                )
                adContainer.addView(facebookAdView)
                facebookAdView.loadAd()
                View.VISIBLE
            } else
                View.GONE
            // With ads removed the container is GONE and takes no layout space.
            adContainer.visibility = visibility
        }

        /**
         * Only requests an ad and sets visibility; the AdView is expected to carry its unit id and
         * size already.
         */
        fun loadAdmobBanner(adView: AdView) {
            val visibility = if (!getAdsRemoved()) {
                    adView.loadAd(AdRequest.Builder().build())
                View.VISIBLE
            } else
                View.GONE
            adView.visibility = visibility
        }

        fun loadNativeAd(context: Context, layoutInflater: LayoutInflater, adFrame: FrameLayout, adRoot: LinearLayout) {
            if (!getAdsRemoved()) {
                // The request ends in one of two places: NativeAdLoadListener shows and fills the
                // ad, or AdLoadFailListener hides adRoot.
                val builder = AdLoader.Builder(context, context.getString(R.string.admob_native))
                builder.forUnifiedNativeAd(NativeAdLoadListener(adRoot, layoutInflater, adFrame))
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                builder.withNativeAdOptions(adOptions)
                val adLoader = builder.withAdListener(AdLoadFailListener(adRoot)).build()
                val adRequest = AdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            } else
                adRoot.visibility = View.GONE
        }

        private fun fillNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Destroys the native ad held before storing the new one, so the ad being replaced is
            // released.
            NativeAdHolder.getNativeAd()?.destroy()
            NativeAdHolder.setNativeAd(nativeAd)

            // Binds each asset view by id from the ad_unified layout; the casts below assume those
            // ids are TextView, Button, ImageView and RatingBar widgets.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView.setMediaContent(nativeAd.mediaContent)
            // A missing optional asset is made INVISIBLE, which keeps its space so the layout does
            // not shift; only the icon uses GONE and collapses.
            if (nativeAd.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            // Registers the ad with the view after every asset view has been bound and filled.
            adView.setNativeAd(nativeAd)
            val vc = nativeAd.videoController
            // Video callbacks are attached only when the ad carries video; otherwise only a debug
            // line is logged.
            if (vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks = VideoLifecycleCallback()
            } else {
                Log.d("error", "dont have video")
            }
        }

        /**
         * Implemented by callers of loadRewardedAd. onRewardFailed fires only when a loaded ad
         * fails to show, not when loading fails.
         */
        interface RewardListener {
            fun onRewardEarned()

            fun onRewardFailed()
        }

        /**
         * Listener for the AdMob interstitial; apart from logging, its only effect is a reload
         * after close.
         */
        class AdMobListener : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("admob", "onAdFailedToLoad${errorCode}")
            }

            override fun onAdClosed() {
                // Reloads as soon as the ad closes, so the next showInterstitial can find a loaded
                // AdMob ad.
                AdHelper.loadAdmobInterstitial()
                Log.e("admob", "onAdClosed")
            }

            override fun onAdLeftApplication() {
                Log.e("admob", "onAdLeftApplication")
            }

            override fun onAdOpened() {
                Log.e("admob", "onAdOpened")
            }

            override fun onAdLoaded() {
                Log.e("admob", "onAdLoaded")
            }
        }

        /**
         * Links loading to showing: success shows the ad right away, and failure shows a toast
         * without notifying the reward listener.
         */
        class RewardedLoadCallback(val context: Context, val rewardListener: RewardListener) : RewardedAdLoadCallback() {
            override fun onRewardedAdFailedToLoad(p0: LoadAdError?) {
                Toast.makeText(context, "Video ad is unavailable!", Toast.LENGTH_LONG).show()
            }

            override fun onRewardedAdLoaded() {
                AdHelper.showRewardedAd(context, rewardListener)
            }
        }

        /**
         * Requires loadRewardedAd to have run, because rewardedAd is dereferenced with !!. The
         * context must be a MainActivity, or the cast throws. Normally reached from
         * onRewardedAdLoaded, so isLoaded is true.
         */
        fun showRewardedAd(context: Context, rewardListener: RewardListener) {
            val loaded = rewardedAd!!.isLoaded
            if (loaded) {
                val adCallback: RewardedAdCallback = RewardedShowCallback(rewardListener)
                rewardedAd?.show(context as MainActivity, adCallback)
            } else Toast.makeText(context, "Loading ad.. try again in few seconds!", Toast.LENGTH_SHORT).show()
        }

        /**
         * Forwards only earned-reward and show-failure events; closing the ad without earning
         * calls neither listener method.
         */
        class RewardedShowCallback(private val rewardListener: RewardListener) : RewardedAdCallback() {
            override fun onUserEarnedReward(p0: RewardItem) {
                rewardListener.onRewardEarned()
            }

            override fun onRewardedAdFailedToShow(p0: com.google.android.gms.ads.AdError?) {
                super.onRewardedAdFailedToShow(p0)
                rewardListener.onRewardFailed()
            }
        }

        /**
         * Overrides only onVideoEnd and defers to the base class, so attaching it adds no
         * behaviour beyond the default.
         */
        class VideoLifecycleCallback : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        }

        /**
         * Runs after a native ad loads. It reveals adRoot, inflates ad_unified without a parent,
         * fills it and swaps it in as the frame's only child.
         */
        class NativeAdLoadListener(val adRoot: LinearLayout, val inflater: LayoutInflater, val adFrame: FrameLayout) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                adRoot.visibility = View.VISIBLE
                // Inflated with a null parent because it is attached to adFrame by hand below.
                val adView = inflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                AdHelper.fillNativeAdView(unifiedNativeAd, adView)
                adFrame.removeAllViews()
                adFrame.addView(adView)
            }
        }

        /**
         * Hides the whole native ad area when loading fails, so no empty frame remains on screen.
         */
        class AdLoadFailListener(private val adRoot: LinearLayout) : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                adRoot.visibility = View.GONE
            }
        }

        /**
         * Only logs events. Dismissal does not reload, so a new Facebook ad is requested by
         * showInterstitial when nothing is ready.
         */
        class FacebookInterstitialListener : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e("facebook", "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e("facebook", "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e("facebook", "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d("facebook", "Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                Log.d("facebook", "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d("facebook", "Interstitial ad impression logged!")
            }

        }

    }
}
