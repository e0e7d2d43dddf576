package garratro.turboeditor.activity

import android.widget.Toast

internal class CompletionToast(private val task: FileLoadTask) : Runnable {
  override fun run() {
    // The literal 1 is Toast.LENGTH_LONG. finishLoading runs after the toast is queued.
    Toast.makeText(task.activity, task.errorMessage.get(), 1).show()
    task.activity.finishLoading()
  }
}
