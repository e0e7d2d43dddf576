package garratro.turboeditor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.fenrifen.fileeditor.HomeActivity
import editor.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorTest {

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun editor(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { activity.supportActionBar?.title == "New file" }
        return activity
    }

    private fun open(activity: HomeActivity, file: File) {
        shadowOf(activity).clickMenuItem(R.id.open)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectFileActivity::class.java.name, request.intent.component?.className)
        val result = Intent().setData(Uri.fromFile(file)).putExtra("FILE_PATH", file.path)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun pickerListsFoldersOpensOneReturnsAFileAndCancelsOnBack() {
        val storage = Environment.getExternalStorageDirectory()
        File(storage, "docs").mkdirs()
        File(storage, "docs/a.json").writeText("{}")
        File(storage, "z.txt").writeText("")
        val picker = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        val list = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val names = { (0 until list.adapter.count).map { list.adapter.getItem(it) } }
        assertEquals(listOf("docs/", "z.txt"), names())
        shadowOf(list).performItemClick(0)
        assertEquals(listOf("a.json"), names())
        shadowOf(list).performItemClick(0)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Uri.fromFile(File(storage, "docs/a.json")), shadowOf(picker).resultIntent.data)
        assertEquals(File(storage, "docs/a.json").path, shadowOf(picker).resultIntent.getStringExtra("FILE_PATH"))

        val other = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        other.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
        assert(other.isFinishing)
    }

    @Test
    fun newDocumentIsEmptyUnderTheNewFileTitle() {
        val activity = editor()
        assertEquals("", activity.editText.text.toString())
    }

    @Test
    fun openedFileShowsItsTextUnderItsNameAndAFailedReadToasts() {
        val activity = editor()
        val file = File(activity.filesDir, "data.json").apply { writeText("{\"a\": 1}") }
        open(activity, file)
        waitFor { activity.supportActionBar?.title == "data.json" }
        assertEquals("{\"a\": 1}", activity.editText.text.toString())

        val gone = File(activity.filesDir, "gone.json")
        open(activity, gone)
        waitFor { ShowToastText() != null }
        assertEquals(gone.path + " (No such file or directory)", ShowToastText())
        assertEquals("data.json", activity.supportActionBar?.title)
    }

    private fun ShowToastText() = ShadowToast.getTextOfLatestToast()
}
