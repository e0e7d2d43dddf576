/*
 * Scrolls the shared scroll view smoothly to the top, skipping a null view.
 */
package garratro.turboeditor.activity

internal object ScrollToTopRunnable : Runnable {
    override fun run() {
        MainActivity.scrollView?.smoothScrollTo(0, 0)
    }
}
