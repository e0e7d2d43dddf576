/*
 * Singleton activity-result callback whose onActivityResult does nothing, so any result it
 * receives is discarded.
 */
package garratro.turboeditor.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal object EmptyResultCallback : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {}
}
