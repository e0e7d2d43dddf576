package garratro.turboeditor.activity

import android.widget.ScrollView

/**
 * Does nothing while MainActivity.scrollView is null.
 */
internal object ScrollToTopAction : Runnable {
    override fun run() {
        val scrollView: ScrollView? = MainActivity.scrollView
        scrollView?.smoothScrollTo(0, 0)
    }
}
