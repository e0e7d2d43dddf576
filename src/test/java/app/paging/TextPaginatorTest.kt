/*
 * Checks TextPaginator on null text, which has no offset, and on a reset from a long text to a
 * short one, after which the current line can still be set and read at offset 0.
 */
package app.paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextPaginatorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aResetToFewerPagesKeepsTheLastPageAndNullTextHasNoOffset() {
        assertNull(TextPaginator(app, {}, null).currentOffset)

        // 700 lines of 99 x's plus a newline, 70,000 characters in all.
        val pages = TextPaginator(app, {}, ("x".repeat(99) + "\n").repeat(700))
        pages.goToLine(1)
        pages.reset(app, "[1]")
        pages.setCurrentLineText("[2]")
        assertEquals("[2]", pages.currentLine)
        assertEquals(0, pages.currentOffset)
    }
}
