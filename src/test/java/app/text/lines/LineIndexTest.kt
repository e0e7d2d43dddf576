/*
 * Builds a real StaticLayout for three short lines and checks that LineIndex numbers display lines
 * from 1 and counts them, then checks the clamped scroll position for a plain ScrollView.
 */
package app.text.lines

import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ScrollView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineIndexTest {

    @Test
    fun displayLinesCountFromOneAndTheScrollOffsetCounts() {
        val text = "a\nb\nc"
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 1000).build()
        val index = LineIndex()
        index.index(40, layout.lineCount, layout, text)
        assertArrayEquals(intArrayOf(1, 2, 3), index.getDisplayLines())
        assertEquals(3, index.getLineCount())

        val view = ScrollView(RuntimeEnvironment.getApplication())
        // With 100, 10 and 50, the expected position is 5 for a fresh view that has not been laid
        // out.
        assertEquals(5, LineIndex.getClampedScrollPosition(view, 100, 10, 50))
    }
}
