/*
 * Maps a Layout's wrapped lines to the paragraph they belong to, and rescales ScrollView scroll
 * offsets. index must run first: it fills the start-offset map, the flags on each paragraph's
 * first wrapped line and each wrapped line's running paragraph number, which the getters and
 * findLine read. The companion helpers keep no state.
 */
package app.text.lines

import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView

class LineIndex {
    /**
     * Keyed by wrapped line index plus one, so getLineStart takes 1-based numbers; index
     * overwrites keys but never clears them.
     */
    private var lineStarts: HashMap<Int, Int>? = null
    private var hardBreaks = BooleanArray(0)
    private var displayLines = IntArray(0)

    fun index(editorLineHeight: Int, editorLinesMax: Int, textLayout: Layout, text: String) {
        var newlines = 0

        val endsWithNewline = BooleanArray(editorLinesMax)
        hardBreaks = BooleanArray(editorLinesMax)
        displayLines = IntArray(editorLinesMax)

        if (lineStarts == null) {
            lineStarts = HashMap()
        }

        // Empty text fills only slot 0, so editorLinesMax must be at least 1.
        if (TextUtils.isEmpty(text)) {
            hardBreaks[0] = false
            displayLines[0] = 1
            return
        }

        for (i in 0 until editorLinesMax) {
            lineStarts!![i + 1] = textLayout.getLineStart(i)
            endsWithNewline[i] = text[textLayout.getLineEnd(i) - 1] == '\n'

            if (endsWithNewline[i]) {
                // mark the first line of the paragraph that ends on this line
                var j = i - 1
                while (j > -1 && !endsWithNewline[j]) {
                    j--
                }
                hardBreaks[j + 1] = true
            }
        }
        // Forcing the last line to count gives a trailing unterminated paragraph its own number,
        // so that example yields 1, 2, 2, 3.
        hardBreaks[editorLinesMax - 1] = true
        for (i in hardBreaks.indices) {
            if (hardBreaks[i]) {
                newlines++
            }
            displayLines[i] = newlines
        }
    }

    fun getHardBreaks(): BooleanArray {
        return hardBreaks
    }

    fun getDisplayLines(): IntArray {
        return displayLines
    }

    fun getLineCount(): Int {
        return displayLines[displayLines.size - 1]
    }

    fun getLineStart(line: Int): Int {
        return lineStarts!![line] ?: 0
    }

    fun getFirstDisplayLine(): Int {
        return displayLines[0]
    }

    /**
     * Returns the first wrapped line with that paragraph number, or 0 when none matches.
     */
    fun findLine(displayLine: Int): Int {
        var line = 0
        for (i in displayLines.indices) {
            if (displayLine == displayLines[i]) {
                line = i
                break
            }
        }

        return line
    }

    companion object {

        fun getScrollPosition(scrollView: ScrollView?, scrollable: Int, scrolling: Int): Int {
            return try {
                if (scrollView == null) return 0
                // A zero scrollable throws ArithmeticException, which is caught and yields 0.
                val position = scrollView.scrollY * scrolling / scrollable
                if (position >= 0) position else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun getMaxScroll(scrollView: ScrollView?, scrollable: Int, scrolling: Int): Int {
            if (scrollView != null && scrollView.childCount != 0) {
                val child: View = scrollView.getChildAt(0)
                // Divides before multiplying: height 1050, scrollable 100, scrolling 20 gives 10 *
                // 20 = 200.
                return child.height / scrollable * scrolling
            }
            return 0
        }

        fun getClampedScrollPosition(
            scrollView: ScrollView?,
            scrollable: Int,
            scrolling: Int,
            scrollViewYOffset: Int
        ): Int {
            val scrollPosition =
                ((if (scrollView == null) 0 else scrollView.scrollY) + scrollViewYOffset) * scrolling / scrollable

            // Only the upper bound is capped, so a negative offset can give a negative result.
            return if (scrollPosition > scrolling) scrolling else scrollPosition
        }

        fun getLineForOffset(offset: Int, lineCount: Int, layout: Layout?): Int {
            if (layout == null) return 0

            var line = 0
            var charCount = 0
            // Offsets past the last line's end return lineCount.
            while (line < lineCount) {
                charCount += layout.getLineEnd(line) - layout.getLineStart(line)
                if (charCount > offset) return line
                line++
            }

            return line
        }
    }
}
