package garratro.turboeditor.activity

import android.widget.Toast

internal class CompletionToast(private val task: FileLoadTask) : Runnable {
  override fun run() {
    // finishLoading runs after the toast is queued.
    Toast.makeText(task.activity, task.errorMessage.get(), Toast.LENGTH_LONG).show()
    task.activity.finishLoading()
  }
}
