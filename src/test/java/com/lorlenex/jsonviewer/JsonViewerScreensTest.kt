/*
 * Runs the JSON viewer screens under Robolectric against real inputs and reads back the rows their
 * JsonViewer shows. Each screen is started, then the main looper is drained until its progress
 * layout hides, so work that finishes later has landed. The same object and array fixtures are fed
 * by file path, by string extra, by URL from a local HTTP server, by file or content URI, and by a
 * saved data file. Each source must yield the same row texts, and each failure must show as a
 * toast.
 */
package com.lorlenex.jsonviewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R
import com.fenrifen.fileeditor.activities.JsonViewerActivity
import com.fenrifen.fileeditor.activities.OpenJsonFileActivity
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JsonViewerScreensTest {

    /** AndroidViewModelFactory keeps the first application it met; each test has its own. */
    @org.junit.Before
    fun forgetEarlierApplications() {
        // If the lifecycle library has no field by this name, the reflective lookup throws
        // NoSuchFieldException and every test fails here.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
    private val app = RuntimeEnvironment.getApplication()
    private val obj = """{"name":"x","n":1,"tags":["a",{"k":null}],"o":{}}"""
    /**
     * Scalars show as "key : value", arrays as "key [n]" and objects as "key {n}" with n children.
     * Array items are keyed by index, and nesting is flattened in order, so the object inside tags
     * appears as "1 {1}" followed by its k row.
     */
    private val objLines = listOf("name : \"x\"", "n : 1", "tags [2]", "0 : \"a\"", "1 {1}", "k : null", "o {0}")
    private val arr = "[1,[true]]"
    /**
     * For the array root, the nested [true] becomes "1 [1]" with its child keyed 0.
     */
    private val arrLines = listOf("0 : 1", "1 [1]", "0 : true")

    /** Starts the screen and, unless told not to, idles until its progress layout is gone. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent, wait: Boolean = true): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // The 10-second deadline fails the test with "still loading" rather than letting it hang.
        val deadline = System.currentTimeMillis() + 10000
        while (wait && activity.requireViewById<View>(R.id.progressLayout).visibility != View.GONE) {
            assertTrue("still loading", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    private fun lines(activity: Activity): List<String> {
        // Every row is a TextView child of the viewer, which must be visible even when it has no
        // rows.
        val viewer = activity.requireViewById<JsonViewer>(R.id.jsonViewer)
        assertEquals(View.VISIBLE, viewer.visibility)
        return (0 until viewer.childCount).map { (viewer.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Files go to the system temp directory, not the app's files dir.
     */
    private fun file(text: String) = File.createTempFile("json", ".json").apply { writeText(text) }

    private fun viewer(extra: String, value: String) =
        Intent(app, JsonViewerActivity::class.java).putExtra(extra, value)

    @Test
    fun fileScreenShowsObjectAndArrayTreesRejectsOtherTextAndGoesBack() {
        // Leading spaces and a trailing newline around the object are accepted.
        val activity = open(JsonViewerActivity::class.java, viewer("FILE_PATH", file("  $obj\n").path))
        assertEquals(objLines, lines(activity))
        val rows = activity.requireViewById<JsonViewer>(R.id.jsonViewer)
        // The indent per depth is read from the first depth-1 row. Depths run 0 for top keys, 1
        // for tags' items, 2 for k, and back to 0 for o.
        val step = rows.getChildAt(3).paddingLeft
        assertEquals(listOf(0, 0, 0, step, step, 2 * step, 0), (0 until 7).map { rows.getChildAt(it).paddingLeft })
        assertTrue(step > 0)

        assertEquals(arrLines, lines(open(JsonViewerActivity::class.java, viewer("FILE_PATH", file(arr).path))))
        assertEquals(objLines, lines(open(JsonViewerActivity::class.java, viewer("JSON_STRING", obj))))

        // A truncated object toasts Invalid Json and leaves the viewer with no rows.
        val invalid = open(JsonViewerActivity::class.java, viewer("FILE_PATH", file("{\"a\":").path))
        assertEquals("Invalid Json", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), lines(invalid))

        // The back button finishes the screen.
        invalid.requireViewById<View>(R.id.backButton).performClick()
        assertTrue(invalid.isFinishing)
    }

    @Test
    fun urlScreenShowsJsonBodiesAndToastsEachFailure() {
        // Port 0 lets the OS pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val replies = mapOf("/obj" to (200 to obj), "/arr" to (200 to arr), "/busy" to (429 to "slow down"),
            "/gone" to (404 to "no"), "/text" to (200 to "hello"), "/cut" to (200 to "[1,"))
        server.createContext("/") { ex ->
            val (code, body) = replies.getValue(ex.requestURI.path)
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            assertEquals(objLines, lines(open(JsonViewerActivity::class.java, viewer("URL_DATA", "$base/obj"))))
            assertEquals(arrLines, lines(open(JsonViewerActivity::class.java, viewer("URL_DATA", "$base/arr"))))
            // Status 429 gives a throttling toast, 404 gives Invalid Url, and a 200 body that is
            // not JSON gives Invalid Json.
            for ((path, toast) in listOf("/busy" to "Ip is throttling", "/gone" to "Invalid Url", "/text" to "Invalid Json")) {
                open(JsonViewerActivity::class.java, viewer("URL_DATA", base + path))
                assertEquals(toast, ShadowToast.getTextOfLatestToast())
            }
            // A truncated array body fails with a toast starting "Error :" rather than Invalid
            // Json.
            open(JsonViewerActivity::class.java, viewer("URL_DATA", "$base/cut"))
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error :"))
        } finally {
            server.stop(0)
        }
        // After the server stops, the same URL cannot connect, and the toast carries the
        // exception's class name.
        open(JsonViewerActivity::class.java, viewer("URL_DATA", "$base/obj"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : java.net.ConnectException"))
    }

    private fun viewIntent(uri: Uri) = Intent(Intent.ACTION_VIEW, uri, app, OpenJsonFileActivity::class.java)

    /**
     * Executors' default thread factory names its threads "pool-N-thread-M".
     */
    private fun poolThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("pool-") }.toSet()

    @Test
    fun openedFileOrContentShowsItsTreeAndOtherSchemesLoadNothing() {
        val fileUri = Uri.fromFile(file(obj))
        // The snapshot is taken before the parse, so only threads it started are waited on; the
        // loop fails if any remain after five seconds.
        val threadsBefore = poolThreads()
        assertEquals(objLines, lines(open(OpenJsonFileActivity::class.java, viewIntent(fileUri))))
        // The parse's thread pool ends with the parse.
        val deadline = System.currentTimeMillis() + 5000
        while ((poolThreads() - threadsBefore).isNotEmpty()) {
            assertTrue("pool threads left", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }

        val resolver = shadowOf(app.contentResolver)
        val arrUri = Uri.parse("content://docs/arr")
        // Content URIs are served by the shadow content resolver from the registered streams.
        resolver.registerInputStream(arrUri, ByteArrayInputStream(arr.toByteArray()))
        assertEquals(arrLines, lines(open(OpenJsonFileActivity::class.java, viewIntent(arrUri))))

        val badUri = Uri.parse("content://docs/bad")
        resolver.registerInputStream(badUri, ByteArrayInputStream("hello".toByteArray()))
        open(OpenJsonFileActivity::class.java, viewIntent(badUri))
        assertEquals("Invalid Json", ShadowToast.getTextOfLatestToast())

        // An http URI is opened without waiting. After 200 ms and a drained looper the progress
        // layout is still visible, meaning nothing was loaded.
        val web = open(OpenJsonFileActivity::class.java, viewIntent(Uri.parse("http://127.0.0.1/a.json")), false)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, web.requireViewById<View>(R.id.progressLayout).visibility)
    }

    @Test
    fun savedDataScreenShowsTheSavedTree() {
        // The saved-data screen reads tempData/jsonData.txt in the app's files dir, so the
        // directory is created first and the file is rewritten before each start.
        val saved = File(app.filesDir, "tempData/jsonData.txt").apply { parentFile!!.mkdirs() }
        val cls = garratro.turboeditor.activity.JsonViewerActivity::class.java
        saved.writeText(obj)
        assertEquals(objLines, lines(open(cls, Intent(app, cls))))
        saved.writeText(arr)
        assertEquals(arrLines, lines(open(cls, Intent(app, cls))))
        saved.writeText("hello")
        // Saved text that is not JSON toasts Invalid Json.
        open(cls, Intent(app, cls))
        assertEquals("Invalid Json", ShadowToast.getTextOfLatestToast())
    }
}
