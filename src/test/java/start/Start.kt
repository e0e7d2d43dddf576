package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a device would: Robolectric creates the application from the manifest, launches its
 * launcher activity, lets the splash's time pass and prints the screen it lands on. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val screen = launch(shadowOf(splash).nextStartedActivity)
        println("Screen: " + screen.javaClass.simpleName + " \"" + screen.title + "\"")
        texts(screen.findViewById(android.R.id.content)).forEach { println("  " + it) }
    }
}
