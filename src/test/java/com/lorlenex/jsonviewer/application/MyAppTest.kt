/*
 * Checks the application object that Robolectric builds from the manifest, and the state helpers.
 * The first test expects the instance, API service, component and ad preferences to be set up at
 * start. It also expects settings written through MyApp to be read back by a fresh AppSettings.
 * The second test registers a recording StateHandler and drives it through ActivityHelper.
 */
package com.lorlenex.jsonviewer.application

import android.app.Activity
import android.os.Bundle
import app.ads.AdUtil
import com.lorlenex.jsonviewer.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.StateHandler
import state.StateHelper
import support.state.helper.ActivityHelper

@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun createdFromTheManifestWithItsServicesSettingsAndAds() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        assertSame(app, MyApp.getInstance())
        assertNotNull(MyApp.apiService)
        assertNotNull(MyApp.component)
        assertNotNull(AdUtil.preferences)

        MyApp.getSettings().setAdsRemoved(true)
        MyApp.getSettings().setLaunchCount(3)
        // A separate AppSettings on the same application sees both values, so they are stored
        // beyond the object MyApp holds.
        val reread = AppSettings(app)
        assertTrue(reread.isAdsRemoved())
        assertEquals(3, reread.getLaunchCount())
    }

    @Test
    fun stateIsSavedAndRestoredThroughTheRegisteredHandler() {
        val calls = mutableListOf<String>()
        StateHelper.register(RuntimeEnvironment.getApplication(), object : StateHandler {
            override fun save(obj: Any, bundle: Bundle) {
                // Stores the activity's simple class name so that restore can show it received the
                // same bundle.
                bundle.putString("saved", obj.javaClass.simpleName)
                calls.add("save")
            }

            override fun restore(obj: Any, bundle: Bundle) {
                calls.add("restore " + bundle.getString("saved"))
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val out = Bundle()
        ActivityHelper.onSaveInstanceState(activity, out)
        // A null bundle, as on a first start, skips restore; the saved bundle then restores and
        // sees the name that save put there.
        ActivityHelper.onCreate(activity, null)
        ActivityHelper.onCreate(activity, out)
        assertEquals(listOf("save", "restore Activity"), calls)
    }
}
