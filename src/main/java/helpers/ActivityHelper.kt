package helpers

import android.content.Intent
import garratro.turboeditor.activity.JsonViewerActivity
import garratro.turboeditor.activity.MainActivity

/**
 * Opens the editor's JSON viewer.
 */
object ActivityHelper {

    /** Runs the action, then opens the JSON viewer on the text FileSaver.prepare saved; its result is ignored. */
    fun perform(activity: MainActivity, action: () -> Unit) {
        action()
        activity.jsonViewerLauncher.launch(Intent(activity, JsonViewerActivity::class.java))
    }
}
