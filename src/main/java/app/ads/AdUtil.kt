/*
 * Shows AppLovin MAX banner and interstitial ads, and stops showing them once a daily click cap is
 * reached or for one hour after a click. The click data is kept in the default SharedPreferences.
 * initAds must run first because it sets preferences. Until it runs, the click getters read
 * defaults, so counts are 0 and cooldowns are off, and every write is dropped. attachBanner builds
 * a placeholder and a banner inside a LinearLayout and passes the banner to setupBanner, which
 * loads banners one at a time through bannerLoadState and the callbacks queue. showInterstitial
 * and preloadInterstitial share one lazily created interstitialAd, and each click handler rewrites
 * a small JSON record of today's date and click count.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import json.JsonStore
import app.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AdUtil {

    companion object AdController {

        /**
         * bannerIdle and bannerLoading work as fixed state codes: their setters are private and
         * nothing here assigns them.
         */
        var bannerIdle = 1
            private set
        var bannerLoading: Int = 0
            private set
        /**
         * Starts equal to bannerIdle, so the first setupBanner loads at once; its setter is
         * public, unlike the two codes above.
         */
        var bannerLoadState = 1

        /**
         * FIFO queue of deferred banner loads. Every finished load, whether it succeeds or fails,
         * runs the head and then removes it, so queued banners load one after another.
         */
        val callbacks: MutableList<() -> Unit> = mutableListOf()


        /**
         * Daily caps: when bannerClicksToday reaches 5 or interstitialClicksToday reaches 2, that
         * ad is hidden or skipped until the stored date stops matching today.
         */
        var bannerClickMax: Int = 5
            private set
        var interstitialClickMax: Int = 2
            private set

        /**
         * Null until initAds. Every persisted property below reaches it through safe calls, so
         * before then reads return defaults or null and writes do nothing.
         */
        var preferences: SharedPreferences? = null

        var interstitialAd: MaxInterstitialAd? = null

        /**
         * Runs callback only when already on the main looper. On any other thread it logs and
         * drops the callback instead of posting it, so the wrapped UI changes and loads are
         * skipped there.
         */
        private fun runOnMainThread(callback: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback()
            } else {
                Log.i("test", "please call add from ui thread")
            }
        }

        // Banner

        private val bannerClicksToday: Int
            get() {
                // Reads the stored {currentDate, clickCount} JSON and counts it only for today. If
                // the stored date string equals today's dd-MM-yyyy text, a stored count of 3
                // returns 3; any other date returns 0.
                val sd = SimpleDateFormat("dd-MM-yyyy")
                val date = Date()
                val currentDate = sd.format(date)
                // A missing date defaults to yesterday and unreadable JSON falls back to
                // yesterday, so both cases give a count of 0.
                val savedDate = try {
                    JsonStore(bannerClickData).getString(
                        "currentDate", getYesterdayDate(sd, date) ?: ""
                    )
                } catch (_: Exception) {
                    getYesterdayDate(sd, date)
                }
                val currentCount = try {
                    Log.i("test", "bannerAddCLickCountForDay $bannerClickData")
                    JsonStore(bannerClickData).getInt("clickCount", 0)
                } catch (_: Exception) {
                    0
                }
                return if (currentDate == savedDate) currentCount else 0

            }

        /**
         * Formats the day before date with sd. Callers use it as a default that can never equal
         * today's string.
         */
        private fun getYesterdayDate(sd: DateFormat, date: Date): String? {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DATE, -1)
            return sd.format(cal.time)
        }


        /**
         * Follows the same rule as bannerClicksToday, applied to interstitialClickData.
         */
        private val interstitialClicksToday: Int
            get() {
                val sd = SimpleDateFormat("dd-MM-yyyy")
                val date = Date()
                val currentDate = sd.format(date)
                val savedDate = try {
                    JsonStore(interstitialClickData).getString(
                        "currentDate", getYesterdayDate(sd, date) ?: ""
                    )
                } catch (_: Exception) {
                    getYesterdayDate(sd, date)
                }
                val currentCount = try {
                    JsonStore(interstitialClickData).getInt("clickCount", 0)
                } catch (_: Exception) {
                    0
                }
                return if (currentDate == savedDate) currentCount else 0

            }

        /**
         * Raw JSON of the banner's daily click record; it reads "{}" when unset or before initAds,
         * and each click replaces the whole string.
         */
        var bannerClickData: String
            get() = preferences?.getString("bannerAddCLickCountForDay", "{}") ?: "{}"
            set(value) {
                preferences?.edit()?.putString("bannerAddCLickCountForDay", value)?.apply()
            }

        /**
         * Epoch millis of the last banner click. The getter returns 0 when nothing is saved and
         * null before initAds, and assigning null writes nothing.
         */
        var lastBannerClickTime: Long?
            get() = preferences?.getLong("bannerAddCLickLimit", 0L)
            set(value) {
                if (value != null)
                    preferences?.edit()?.putLong("bannerAddCLickLimit", value)?.apply()
            }

        /**
         * Raw JSON of the interstitial's daily click record, with the same defaults and
         * whole-string replacement as bannerClickData.
         */
        var interstitialClickData: String
            get() = preferences?.getString("interstitialAddCLickCountForDay", "{}") ?: "{}"
            set(value) {
                preferences?.edit()?.putString("interstitialAddCLickCountForDay", value)?.apply()
            }

        /**
         * Epoch millis of the last interstitial click, with the same 0 and null rules as
         * lastBannerClickTime.
         */
        var lastInterstitialClickTime: Long?
            get() = preferences?.getLong("interstitialAddCLickLimit", 0L)
            set(value) {
                if (value != null)
                    preferences?.edit()?.putLong("interstitialAddCLickLimit", value)?.apply()
            }


        /**
         * lastClickTime is the epoch-millis time of the last click. Null or 0 means no click was
         * recorded. A click at 10:15 blocks ads until 11:15; after that this returns false.
         */
        fun isWithinCooldown(lastClickTime: Long?): Boolean {
            if (lastClickTime == null || lastClickTime == 0L) return false
            val cal = Calendar.getInstance()
            cal.time = Date(lastClickTime)
            // Calendar carries the 60 minutes across hour and day boundaries, so a click at 23:30
            // blocks ads until 00:30 the next day.
            cal.add(Calendar.MINUTE, 60)
            return Date().before(cal.time)
        }

        /**
         * If the banner is over its cap or cooling down, this hides it and its placeholder and
         * stops. Otherwise it keeps the banner hidden, installs a listener that shows it on load
         * and records clicks, then loads it now or queues the load.
         */
        fun setupBanner(adView: MaxAdView) {
            Log.i("test", "banner clicked $bannerClicksToday")

            // Check limits
            if (bannerClicksToday >= bannerClickMax || isWithinCooldown(lastBannerClickTime)) {
                // Banner should not be visible
                adView.visibility = View.GONE
                // Index 0 is the placeholder TextView that attachBanner adds, so hiding it as well
                // leaves no empty slot.
                try {
                    val parent = adView.parent
                    if (parent is LinearLayout) {
                        val textView = parent.getChildAt(0) as? TextView
                        textView?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Log.i("test", "e  $e")
                }
                return
            }

            // The banner stays hidden until onAdLoaded makes it visible, so an unfilled slot shows
            // only the placeholder.
            runOnMainThread {
                adView.visibility = View.GONE
            }

            // Set listener
            adView.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    runOnMainThread {
                        // Failures while swapping the placeholder for the banner are ignored
                        runCatching {
                            adView.visibility = View.VISIBLE
                            val parent = adView.parent
                            // childCount >= 2 means the placeholder and the banner are both
                            // present. After the first removal only one child remains, so later
                            // loads skip this step.
                            if (parent is LinearLayout && parent.childCount >= 2) {
                                val textView = parent.getChildAt(0) as? TextView
                                if (textView != null) {
                                    parent.removeView(textView)
                                }
                            }
                        }
                    }
                    // The reset happens even if the main-thread block was skipped, then the next
                    // queued loader runs.
                    bannerLoadState = bannerIdle
                    if (callbacks.isNotEmpty()) {
                        // The head is invoked before it is removed; the loader sets
                        // bannerLoadState back to bannerLoading and starts its own load.
                        callbacks.first().invoke()
                        callbacks.removeAt(0)
                    }
                }


                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    Log.i("test", "banner onError: $adUnitId ${error?.message}")
                    // A failed load also frees the slot, so one failing banner does not hold up
                    // the banners queued behind it.
                    bannerLoadState = bannerIdle
                    if (callbacks.isNotEmpty()) {
                        callbacks.first().invoke()
                        callbacks.removeAt(0)
                    }
                }

                override fun onAdDisplayed(ad: MaxAd) {

                }

                override fun onAdExpanded(ad: MaxAd) {

                }

                override fun onAdCollapsed(ad: MaxAd) {

                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

                }

                override fun onAdHidden(ad: MaxAd) {

                }

                override fun onAdClicked(ad: MaxAd) {
                    Log.i("test", "banner onAdClicked: ")
                    // Setting the timestamp starts the 60-minute cooldown, which setupBanner
                    // checks the next time a banner is set up.
                    lastBannerClickTime = Date().time
                    // Today's count plus one: a record from an earlier date reads as 0, so a stale
                    // count of 4 becomes 1 under today's date.
                    val clickCount = bannerClicksToday
                    val jsonStore = JsonStore()
                    jsonStore.putString(
                        "currentDate", SimpleDateFormat("dd-MM-yyyy").format(Date())
                    )
                    jsonStore.putInt("clickCount", clickCount + 1)
                    bannerClickData = jsonStore.toString()
                    Log.i("test", "data saved $jsonStore")

                }
            })
            // Loads are serialized through bannerLoadState. Starting a load sets it to
            // bannerLoading (0), so it no longer equals bannerIdle (1), and any banner set up
            // meanwhile is queued in callbacks. The load's success or failure resets it to
            // bannerIdle and runs the next queued loader.
            if (bannerLoadState == bannerIdle) {
                bannerLoadState = bannerLoading
                runOnMainThread {
                    adView.loadAd()
                }

            } else {
                callbacks.add {
                    runOnMainThread {
                        bannerLoadState = bannerLoading
                        adView.loadAd()
                    }
                }

            }

        }


        /**
         * Shows the ad if it is ready, otherwise loads it. callback runs when limits block the ad
         * and on each listener event (load, load failure, display, hide, display failure), so one
         * call can trigger it more than once. A finishing activity returns without calling it.
         */
        fun showInterstitial(
            context: Activity, preloadOnly: Boolean = false, callback: (() -> Unit)? = null
        ) {
            // Prevent showing if activity is finishing
            if (context.isFinishing) {
                return
            }
            // Check limits
            if (interstitialClicksToday >= interstitialClickMax || isWithinCooldown(
                    lastInterstitialClickTime
                )
            ) {
                // The ad is skipped but callback still runs, so the caller's flow goes on.
                callback?.invoke()
                return
            }

            // Create interstitial if needed
            if (interstitialAd == null) {
                // Created once, with the first Activity passed in; later calls reuse this instance
                // whatever context they pass.
                interstitialAd = MaxInterstitialAd(
                    context.getString(R.string.interstitial_ad_unit_id), context
                )
            }

            // Detaches the previous call's listener so its callback stops firing for this call's
            // events.
            interstitialAd?.setListener(null)

            // Set listener
            val listener = object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    callback?.invoke()
                    Log.i("test", "interstitial onAdLoaded: is called")
                }

                override fun onAdLoadFailed(adId: String, error: MaxError?) {
                    callback?.invoke()
                    Log.i("test", "interstitial onError: is called $adId  ${error?.message}")
                }

                override fun onAdClicked(ad: MaxAd) {
                    lastInterstitialClickTime = Date().time
                    val clickCount = interstitialClicksToday
                    val jsonStore = JsonStore()
                    jsonStore.putString(
                        "currentDate", SimpleDateFormat("dd-MM-yyyy").format(Date())
                    )
                    jsonStore.putInt("clickCount", clickCount + 1)
                    interstitialClickData = jsonStore.toString()
                }

                override fun onAdHidden(ad: MaxAd) {
                    callback?.invoke()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    callback?.invoke()
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    Log.i("test", "interstitial onAdDisplayFailed: is called ${ad?.adUnitId}  ${error?.message}")
                    callback?.invoke()
                }

            }

            when {
                interstitialAd?.isReady == true -> {
                    // With preloadOnly and a ready ad, this returns before any listener is
                    // attached, so callback is never invoked.
                    if (preloadOnly) {
                        // It's just a preload - don't show
                        return
                    }
                    runOnMainThread {
                        interstitialAd?.showAd()
                        interstitialAd?.setListener(listener)
                    }
                }

                // When the ad is not ready, the listener is attached before the load so onAdLoaded
                // or onAdLoadFailed reaches callback; this path only loads and does not show.
                interstitialAd?.isReady == false -> {
                    runOnMainThread {
                        interstitialAd?.setListener(listener)
                        interstitialAd?.loadAd()
                    }
                }
            }

        }

        /**
         * Starts a load with no listener when the limits allow it. It reloads an existing ad that
         * is not ready, or creates and loads the shared ad if none exists; a ready ad is left
         * alone.
         */
        fun preloadInterstitial(context: Activity) {
            if (interstitialClicksToday >= interstitialClickMax || isWithinCooldown(
                    lastInterstitialClickTime
                )
            ) {
                return
            }
            if (interstitialAd?.isReady == false) {
                runOnMainThread {
                    interstitialAd?.loadAd()
                }
            } else if (interstitialAd == null) {
                interstitialAd = MaxInterstitialAd(
                    context.getString(R.string.interstitial_ad_unit_id), context
                )
                interstitialAd?.loadAd()
            }
        }

        /**
         * Builds a full-width banner for the banner unit id, banner_height pixels tall, with the
         * banner background colour; it does not load it.
         */
        fun createBannerView(context: Context): MaxAdView {
            val adView = MaxAdView(context.getString(R.string.banner_ad_unit_id), context)
            val bannerHeight = context.resources.getDimensionPixelSize(R.dimen.banner_height)
            adView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight
            )
            adView.setBackgroundColor(context.resources.getColor(R.color.banner_background))
            return adView
        }

        /**
         * Clears the layout, adds a placeholder TextView at index 0 sized like the banner, then
         * adds the banner at index 1. setupBanner depends on that order to find the placeholder
         * and remove it.
         */
        fun attachBanner(linearLayout: LinearLayout): MaxAdView {
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.removeAllViews()
            val textView = TextView(linearLayout.context)
            textView.text =
                linearLayout.context.resources.getString(R.string.banner_placeholder_text)
            textView.textSize =
                linearLayout.context.resources.getDimension(R.dimen.placeholder_text_size)
            textView.setTextColor(Color.BLACK)
            textView.gravity = Gravity.CENTER

            linearLayout.addView(textView)
            (textView.layoutParams as LinearLayout.LayoutParams).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height =
                    linearLayout.context.resources.getDimension(R.dimen.banner_height).toInt()
            }


            linearLayout.visibility = View.VISIBLE
            val bannerView = createBannerView(linearLayout.context)
            linearLayout.addView(bannerView)
            setupBanner(bannerView)
            return bannerView
        }

        // SDK Initialization
        fun initAds(context: Context) {
            // Must run before the banner and interstitial calls, because preferences is set here.
            // It then initializes the SDK with MAX mediation, and nothing here waits for the SDK
            // to finish.
            Log.d(
                "FbAdUtil",
                "onCreate: this is for in initialising the codeand we are getting this value in runtime "
            )
            // The build_type check only adds a log line.
            if (context.getString(R.string.build_type) == "debug") {
                Log.d("FbAdUtil", "onCreate: this is for debugging only debuging")
            }

            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            AppLovinSdk.getInstance(context).setMediationProvider("max")
            AppLovinSdk.initializeSdk(context) { onSdkInitialized(it) }
        }

        private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        }

    }


}
