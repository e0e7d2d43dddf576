package garratro.turboeditor.activity

import files.FileSaver
import helpers.ActivityHelper

/**
 * Prepares the saver before the activity helper runs its empty action.
 */
fun MainActivity.jsonViewCoroutine() = run { // body of the JSON view callback
  
  FileSaver.prepare(this)

  ActivityHelper.perform(this) { }
}
