/*
 * Checks the splash screen's timed hand-off on the main looper. Nothing starts before four
 * seconds; at four seconds the dashboard starts and the splash finishes. Pausing the screen first
 * cancels the move.
 */
package com.fenrifen.fileeditor.activities

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun movesToTheDashboardAfterFourSeconds() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Idling 3900 ms and then 100 ms more puts the deadline between the two checks, so the
        // delay is over 3900 ms and at most 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(HomeDashBoard::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingBeforeThenCancelsTheMove() {
        val controller = Robolectric.buildActivity(SplashScreen::class.java).setup()
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(controller.get()).peekNextStartedActivity())
    }
}
