/*
 * Exercises AdUtil's banner and interstitial rules under Robolectric. AdUtil's load state, queued
 * callbacks, cached interstitial and click records are static and shared, so they are reset before
 * each test. Views are built on the application context, and queued main-looper work runs only
 * when the test idles the looper. The tests check the banner layout, the per-day click record
 * stored as JSON with a date and a count, the cooldown after a click, and the daily click caps of
 * five for banners and two for interstitials. They also check that only one banner load runs at a
 * time.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import json.JsonStore
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The day key uses the same day-month-year form as the click records; a record with any other
     * date does not count toward today's cap.
     */
    private val today = SimpleDateFormat("dd-MM-yyyy").format(Date())

    @Before
    fun reset() {
        // These fields outlive a test, so each test starts from load state 1, an empty callback
        // queue and no cached interstitial.
        AdUtil.bannerLoadState = 1
        AdUtil.callbacks.clear()
        AdUtil.interstitialAd = null
    }

    /**
     * Runs every task queued on the main looper; the banner's load outcome shows only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun placeholderAfterAttach(): View {
        val layout = LinearLayout(app)
        AdUtil.attachBanner(layout)
        // Index 0 holds the placeholder label, as the first test shows; the banner itself sits at
        // index 1.
        return layout.getChildAt(0)
    }

    @Test
    fun attachBannerPutsThePlaceholderThenTheBanner() {
        val layout = LinearLayout(app)
        val banner = AdUtil.attachBanner(layout)
        assertEquals(LinearLayout.VERTICAL, layout.orientation)
        assertEquals("Advertisement", (layout.getChildAt(0) as TextView).text)
        assertSame(banner, layout.getChildAt(1))
        // Before idling, the banner is attached but hidden; after the load runs, the placeholder
        // is shown and no further child is added.
        assertEquals(View.GONE, banner.visibility)
        idle()
        assertEquals(View.VISIBLE, layout.getChildAt(0).visibility)
        assertEquals(2, layout.childCount)
    }

    @Test
    fun aBannerClickIsCountedForTheDayAndStartsTheCooldown() {
        // A click writes today's date and a count of 1 into the banner record and stamps the click
        // time.
        AdUtil.attachBanner(LinearLayout(app)).performClick()
        val record = JsonStore(AdUtil.bannerClickData)
        assertEquals(today, record.getString("currentDate", ""))
        assertEquals(1, record.getInt("clickCount", 0))
        assertTrue(AdUtil.isWithinCooldown(AdUtil.lastBannerClickTime))
        idle()
        // During the cooldown a new attach hides the placeholder, and the load state is back at 1
        // once the looper drains.
        assertEquals(View.GONE, placeholderAfterAttach().visibility)
        assertEquals(1, AdUtil.bannerLoadState)

        // These are the cooldown edges: 59 minutes ago is inside, 61 minutes ago is outside, and a
        // time of zero is outside.
        val now = System.currentTimeMillis()
        assertFalse(AdUtil.isWithinCooldown(now - 61 * 60_000L))
        assertTrue(AdUtil.isWithinCooldown(now - 59 * 60_000L))
        assertFalse(AdUtil.isWithinCooldown(0L))
    }

    @Test
    fun fiveBannerClicksInADayStopTheBanner() {
        // With 4 clicks today the banner still shows. At 5, both the placeholder and the banner
        // stay hidden. Five clicks dated another day are ignored.
        AdUtil.bannerClickData = """{"currentDate":"$today","clickCount":4}"""
        assertEquals(View.VISIBLE, placeholderAfterAttach().visibility)
        idle()
        AdUtil.bannerClickData = """{"currentDate":"$today","clickCount":5}"""
        assertEquals(View.GONE, placeholderAfterAttach().visibility)
        assertEquals(View.GONE, AdUtil.attachBanner(LinearLayout(app)).visibility)
        AdUtil.bannerClickData = """{"currentDate":"01-01-2000","clickCount":5}"""
        assertEquals(View.VISIBLE, placeholderAfterAttach().visibility)
    }

    @Test
    fun interstitialsKeepTheSameRulesWithTwoClicksADay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var calls = 0
        // Two clicks today reach the interstitial cap, so the callback runs at once and preloading
        // caches nothing.
        AdUtil.interstitialClickData = """{"currentDate":"$today","clickCount":2}"""
        AdUtil.showInterstitial(activity) { calls++ }
        AdUtil.preloadInterstitial(activity)
        assertEquals(1, calls)
        assertNull(AdUtil.interstitialAd)

        // Below the cap the ad is cached, and the callback runs only after the looper drains,
        // bringing calls to 2.
        AdUtil.interstitialClickData = """{"currentDate":"$today","clickCount":1}"""
        AdUtil.showInterstitial(activity) { calls++ }
        assertNotNull(AdUtil.interstitialAd)
        idle()
        assertEquals(2, calls)

        // A recent click time alone blocks preloading, even though the stored count is still under
        // the cap.
        AdUtil.interstitialAd = null
        AdUtil.lastInterstitialClickTime = System.currentTimeMillis()
        AdUtil.preloadInterstitial(activity)
        assertNull(AdUtil.interstitialAd)
    }

    @Test
    fun bannerLoadsRunOneAtATime() {
        // A second attach while the first load is pending queues nothing more. Running one task
        // empties the queue and leaves state 0, and draining the rest sets it back to 1.
        AdUtil.attachBanner(LinearLayout(app))
        AdUtil.attachBanner(LinearLayout(app))
        assertEquals(1, AdUtil.callbacks.size)
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(AdUtil.callbacks.isEmpty())
        assertEquals(0, AdUtil.bannerLoadState)
        idle()
        assertEquals(1, AdUtil.bannerLoadState)
    }
}
