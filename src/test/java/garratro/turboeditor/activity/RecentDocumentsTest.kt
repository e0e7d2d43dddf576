/*
 * Checks the drawer of recent documents in the home screen against the Room-backed store: opened
 * files are recorded in order, listed again by a new activity, reopened by a tap, deleted, and
 * renamed on disk and in their record. Database work runs on a separate thread and is joined, and
 * waitFor advances the main looper's clock so posted and delayed UI updates land before
 * assertions.
 */
package garratro.turboeditor.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.fileeditor.HomeActivity
import editor.main.R
import garratro.turboeditor.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RecentDocumentsTest {

    private val dao get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDocumentDao()

    @Before
    fun emptyDatabase() {
        // Room refuses database work on the main thread, where the test runs, so the tables are
        // cleared from a joined thread; each test then starts with no stored documents.
        thread { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
    }

    /**
     * Runs the read on another thread and joins it; join makes the written result visible here.
     */
    private fun <T> background(read: () -> T): T {
        var result: T? = null
        thread { result = read() }.join()
        return result as T
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            // Unlike a bare idle, idleFor moves the clock 20 ms, so tasks posted with a delay also
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun start(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { activity.supportActionBar?.title == "New file" }
        return activity
    }

    private fun open(activity: HomeActivity, file: File) {
        shadowOf(activity).clickMenuItem(R.id.open)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(file)).putExtra("FILE_PATH", file.path))
        // Waiting for the current document as well as the title means the record exists before the
        // next step.
        waitFor { activity.supportActionBar?.title == file.name && activity.currentDocument?.name == file.name }
    }

    private fun rows(activity: HomeActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recents)!!
        // The 100 ms lets the adapter's update and the layout pass run; only laid-out rows are
        // children, which suffices for the two rows used here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: HomeActivity) = rows(activity).map { it.findViewById<TextView>(R.id.documentName)!!.text.toString() }

    /**
     * Always acts on the first row, which in these tests is the earliest opened document still
     * listed.
     */
    private fun click(activity: HomeActivity, id: Int) = rows(activity)[0].findViewById<View>(id)!!.performClick()

    private fun file(name: String, text: String) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText(text) }

    @Test
    fun openedFilesAreListedAfterAResumeAndATapOpensOne() {
        val first = start()
        open(first, file("a.json", "[1]"))
        open(first, file("b.json", "[2]"))

        val again = start()
        // A new activity reads the list back in opening order, with the empty view hidden.
        waitFor { names(again) == listOf("a.json", "b.json") }
        assertEquals(View.GONE, again.binding.content.emptyView.visibility)
        click(again, R.id.documentName)
        waitFor { again.supportActionBar?.title == "a.json" }
        assertEquals("[1]", again.editText.text.toString())
        assertEquals("a.json", again.currentDocument?.name)
    }

    @Test
    fun deleteRemovesFromDrawerAndDatabaseAndShowsTheEmptyViewAtTheLast() {
        val activity = start()
        open(activity, file("a.json", "[1]"))
        open(activity, file("b.json", "[2]"))
        waitFor { names(activity).size == 2 }

        // Deleting a.json, which is not the current document, keeps b.json open; deleting that
        // last one also clears the current document and shows the empty view.
        click(activity, R.id.deleteButton)
        waitFor { background { dao.getDocuments() }.map { it.name } == listOf("b.json") }
        assertEquals(listOf("b.json"), names(activity))
        assertEquals(View.GONE, activity.binding.content.emptyView.visibility)
        assertEquals("b.json", activity.currentDocument?.name)

        click(activity, R.id.deleteButton)
        waitFor { background { dao.getDocuments() }.isEmpty() && activity.currentDocument == null }
        assertEquals(emptyList<String>(), names(activity))
        assertEquals(View.VISIBLE, activity.binding.content.emptyView.visibility)
    }

    private fun rename(activity: HomeActivity, name: String) {
        shadowOf(activity).clickMenuItem(R.id.rename)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun renameSavesTheTextUnderTheNewNameAndTheSameNameGetsANumber() {
        val activity = start()
        val notes = file("notes.json", "[1]")
        open(activity, notes)
        val id = activity.currentDocument!!.id
        activity.editText.setText("[2]")

        // Renaming moves the file, saves the unsaved edit into it and keeps the record's id.
        rename(activity, "list.json")
        val list = File(notes.parentFile, "list.json")
        waitFor { activity.currentDocument?.uri == Uri.fromFile(list) && activity.currentDocument?.id == id }
        assertEquals("list.json", activity.supportActionBar?.title)
        assertEquals(false, notes.exists())
        assertEquals("[2]", list.readText())
        assertEquals(listOf("list.json"), names(activity))

        // list.json now exists, even though it is the current file, so the same name gets " (1)"
        // before the extension; the single record follows with its id.
        rename(activity, "list.json")
        val numbered = File(notes.parentFile, "list (1).json")
        waitFor { activity.currentDocument?.uri == Uri.fromFile(numbered) }
        assertEquals("list (1).json", activity.supportActionBar?.title)
        assertEquals("[2]", numbered.readText())
        assertEquals(listOf("list (1).json"), names(activity))
        val record = background { dao.getDocuments() }.single()
        assertEquals(id, record.id)
        assertEquals("list (1).json", record.name)
    }

    @Test
    fun renameToTheNameOfAnotherFileFails() {
        val activity = start()
        file("taken.json", "{}")
        open(activity, file("mine.json", "[]"))
        // Taking another file's name is refused with a toast, and the title is unchanged.
        rename(activity, "taken.json")
        assertEquals("The file cannot be renamed", ShadowToast.getTextOfLatestToast())
        assertEquals("mine.json", activity.supportActionBar?.title)
    }
}
