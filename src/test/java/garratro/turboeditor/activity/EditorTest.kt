/*
 * Drives the editor's home screen under Robolectric: each test builds the activity, waits until
 * its start-up load sets the title, then works it through menu clicks and replies shaped like the
 * file picker's. Reads, formatting and the viewer's tree finish after the call that starts them,
 * so tests poll while running the main looper's tasks.
 */
package garratro.turboeditor.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorTest {

    /** AndroidViewModelFactory keeps the first application it met; each test has its own. */
    @org.junit.Before
    fun forgetEarlierApplications() {
        // set(null, null) clears the private static field by reflection; otherwise a later test
        // could get view models tied to an earlier test's application.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each round gives background threads 5 ms, then runs what they posted to the main looper; it
     * fails with IllegalStateException after 10 seconds.
     */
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
        // The title appears only after the start-up load has run.
        waitFor { activity.supportActionBar?.title == "New file" }
        return activity
    }

    /**
     * Plays the picker's part: Open must start SelectFileActivity for a result, and the reply
     * carries the URI and FILE_PATH as the real picker does; callers wait for the title.
     */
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
        // The list is the content view's first child; a folder shows with a trailing slash.
        val list = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val names = { (0 until list.adapter.count).map { list.adapter.getItem(it) } }
        assertEquals(listOf("docs/", "z.txt"), names())
        // A folder tap lists its entries by their own names; a file tap then finishes with
        // RESULT_OK, the URI and the path.
        shadowOf(list).performItemClick(0)
        assertEquals(listOf("a.json"), names())
        shadowOf(list).performItemClick(0)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Uri.fromFile(File(storage, "docs/a.json")), shadowOf(picker).resultIntent.data)
        assertEquals(File(storage, "docs/a.json").path, shadowOf(picker).resultIntent.getStringExtra("FILE_PATH"))

        val other = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        other.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
        org.junit.Assert.assertTrue(other.isFinishing)
    }

    @Test
    fun newDocumentIsEmptyUnderTheNewFileTitle() {
        val activity = editor()
        assertEquals("", activity.editText.text.toString())
    }

    @Test
    fun openedFileShowsItsTextUnderItsNameSavesEditsOnSwitchingAndAFailedReadToasts() {
        val activity = editor()
        val file = File(activity.filesDir, "data.json").apply { writeText("{\"a\": 1}") }
        open(activity, file)
        waitFor { activity.supportActionBar?.title == "data.json" }
        assertEquals("{\"a\": 1}", activity.editText.text.toString())

        activity.editText.setText("[9]")
        val gone = File(activity.filesDir, "gone.json")
        open(activity, gone)
        // A missing file's toast is its path with the exception message, and the title keeps the
        // earlier name.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(gone.path + " (No such file or directory)", ShadowToast.getTextOfLatestToast())
        assertEquals("data.json", activity.supportActionBar?.title)
        // The edited text went to the file shown before the other one was read.
        assertEquals("[9]", file.readText())
    }

    @Test
    fun longTextIsPagedAndThePageButtonsMoveBetweenPages() {
        val activity = editor()
        val line = "x".repeat(99) + "\n"
        val file = File(activity.filesDir, "long.txt").apply { writeText(line.repeat(700)) }
        open(activity, file)
        waitFor { activity.supportActionBar?.title == "long.txt" }
        val next = activity.findViewById<View>(R.id.fabNext)!!
        val previous = activity.findViewById<View>(R.id.fabPrev)!!
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.GONE, previous.visibility)
        // 700 lines of 100 characters make 70,000; the first page holds 501 lines without the
        // final newline (50,099 characters), the second the other 199 lines (19,900), so the
        // newline at the break belongs to neither page: 50,099 + 1 + 19,900 = 70,000.
        assertEquals(line.repeat(500) + "x".repeat(99), activity.editText.text.toString())

        // Scrolled down first to show that moving to the next page returns to the top once a
        // second has passed and the smooth scroll is computed.
        MainActivity.scrollView.scrollTo(0, 500)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MainActivity.scrollView.computeScroll() // what drawing a frame does with a smooth scroll
        assertEquals(line.repeat(199), activity.editText.text.toString())
        assertEquals(0, MainActivity.scrollView.scrollY)
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, previous.visibility)

        previous.performClick()
        assertEquals(line.repeat(500) + "x".repeat(99), activity.editText.text.toString())

        // A line is never broken: a long text without a newline stays one page.
        val single = File(activity.filesDir, "single.json").apply { writeText("[" + "1,".repeat(30_000) + "1]") }
        // "[", 30,000 "1," and "1]" make 60,003 characters, more than the first page above, yet
        // the next button stays hidden.
        open(activity, single)
        waitFor { activity.supportActionBar?.title == "single.json" }
        assertEquals(single.readText(), activity.editText.text.toString())
        assertEquals(View.GONE, next.visibility)
    }

    /**
     * Every outcome must leave the editor shown and the preview hidden; the latest toast is
     * returned.
     */
    private fun format(activity: HomeActivity, text: String): String? {
        activity.editText.setText(text)
        shadowOf(activity).clickMenuItem(R.id.format)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.editText.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.preview)!!.visibility)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun formatIndentsValidJsonAndTellsEachOtherOutcome() {
        val activity = editor()
        // Empty text, valid objects and arrays, valid JSON followed by extra text, and plain text
        // each get their own toast; valid input is re-indented by four spaces.
        assertEquals("Please enter some Json String to Format", format(activity, ""))
        assertEquals("Valid Json", format(activity, " {\"a\":[1,{}]}"))
        assertEquals("{\n    \"a\": [\n        1,\n        {}\n    ]\n}", activity.editText.text.toString())
        assertEquals("Valid Json", format(activity, "[1,2]"))
        assertEquals("[\n    1,\n    2\n]", activity.editText.text.toString())
        assertEquals("Check Syntax", format(activity, "{\"a\":1} x"))
        assertEquals("Check Syntax", format(activity, "[1] x"))
        assertEquals("Invalid Json", format(activity, "hello"))

        // The toast is "Error :" plus the parser's message; the error view shows the rest, leading
        // space included, and the text stays as typed.
        val error = format(activity, "{\"a\":}")!!
        assertEquals("Error : Expected literal value at character 5 of {\"a\":}", error)
        assertEquals(error.removePrefix("Error :"), MainActivity.errorView(activity).text.toString())
        assertEquals("{\"a\":}", activity.editText.text.toString())
    }

    @Test
    fun jsonViewSavesTheTextAndOpensTheViewer() {
        val activity = editor()
        activity.editText.setText("[1]")
        // The viewer reads its input from tempData/jsonData.txt in filesDir, which is already
        // written once the item is clicked.
        shadowOf(activity).clickMenuItem(R.id.jsonView)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(JsonViewerActivity::class.java.name, started.component?.className)
        assertEquals("[1]", File(activity.filesDir, "tempData/jsonData.txt").readText())
        val tree = Robolectric.buildActivity(JsonViewerActivity::class.java, started).setup().get()
            .findViewById<ViewGroup>(R.id.jsonViewer)!!
        // The tree is filled after setup returns; this loop only waits up to 5 seconds, and a
        // timeout surfaces as a failure below.
        val end = System.currentTimeMillis() + 5000
        while (tree.childCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("0 : 1", (tree.getChildAt(0) as TextView).text.toString())
    }
}
