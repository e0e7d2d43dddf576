/*
 * Smoothly scrolls the shared scroll view back to its origin, if one is present.
 */
package garratro.turboeditor.activity

internal object ScrollToTop : Runnable {
  override fun run() {
    MainActivity.scrollView()?.smoothScrollTo(0, 0)
  }
}
