/*
 * Builds MarkdownActivity with an intent and reads the HTML it last handed to its WebView. The
 * tests check that a text extra is rendered to HTML behind a stylesheet link, and that an intent
 * with no extra yields only that link.
 */
package garratro.turboeditor.activity

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkdownActivityTest {

    /**
     * The WebView is the content view's first child; its shadow records the data of the last
     * loadDataWithBaseURL call.
     */
    private fun pageOf(intent: Intent): String {
        val activity = Robolectric.buildActivity(MarkdownActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return shadowOf(content.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data
    }

    @Test
    fun rendersTheTextAsHtmlWithTheStylesheet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MarkdownActivity::class.java)
            .putExtra("text", "# Title\n\n- one\n- two\n\n[site](https://example.com)")
        val page = pageOf(intent)
        assertTrue(page.startsWith("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/classic_theme_markdown.css\" />"))
        assertTrue(page.contains("<h1>Title</h1>"))
        assertTrue(page.contains("<ul>\n<li>one</li>\n<li>two</li>\n</ul>"))
        assertTrue(page.contains("<a href=\"https://example.com\">site</a>"))
        // The link points into the app's assets, so the stylesheet must be present there.
        val css = RuntimeEnvironment.getApplication().assets.open("classic_theme_markdown.css").bufferedReader().readText()
        assertTrue(css.contains("body"))
    }

    @Test
    fun opensWithNoText() {
        val page = pageOf(Intent(RuntimeEnvironment.getApplication(), MarkdownActivity::class.java))
        // Without a text extra nothing follows the link.
        assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/classic_theme_markdown.css\" />", page)
    }
}
