/*
 * Drives the HomeDashBoard screen under Robolectric by clicking its tiles and answering the
 * activities, dialogs, permission requests and billing callbacks it starts. Storage permission is
 * granted or denied on the shadow application before the screen is built. Each click is followed
 * by idling the main looper, and results that arrive later are awaited by polling. The tests cover
 * opening the editor, checking a picked file before the viewer opens, handing a typed URL to the
 * viewer, rating, sharing, the remove-ads purchase, the launch count and the double back press.
 */
package com.fenrifen.fileeditor.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R
import com.fenrifen.fileeditor.HomeActivity
import com.lorlenex.jsonviewer.AppSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeDashBoardTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun dashboard(granted: Boolean = true): HomeDashBoard {
        // Grants must come before the activity is built; passing false leaves the shadow
        // application's grants as they are, which is why a test denies explicitly first.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(HomeDashBoard::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, sleeping 10 ms and draining the main looper each round;
        // the final assert fails the test on timeout.
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(what())
    }

    /**
     * Pops the next started intent, so each call consumes one and a later call sees the one after
     * it.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        idle()
    }

    @Test
    fun editAndNewTilesOpenTheEditorOnceStorageIsGranted() {
        val granted = dashboard()
        // With storage granted, both the edit tile and the new tile start HomeActivity directly.
        click(granted, R.id.editJsonFiles)
        assertEquals(HomeActivity::class.java.name, started(granted).component!!.className)
        click(granted, R.id.newJsonFiles)
        assertEquals(HomeActivity::class.java.name, started(granted).component!!.className)

        // Grants from the first board persist on the shadow application, so they are revoked
        // before building a board that must ask.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val asking = dashboard(granted = false)
        click(asking, R.id.editJsonFiles)
        // The edit tile asks for storage under request code 131. A grant result for that code
        // opens the editor; a denial only shows a toast.
        assertEquals(131, shadowOf(asking).lastRequestedPermission.requestCode)
        asking.onRequestPermissionsResult(131, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(HomeActivity::class.java.name, started(asking).component!!.className)
        asking.onRequestPermissionsResult(131, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Storage Permissions needed to work properly", ShadowToast.getTextOfLatestToast())
    }

    private fun pick(board: HomeDashBoard, resultCode: Int, text: String?) {
        // Clicks the open-file tile, then answers the picker it launched.
        click(board, R.id.prevJsonFiles)
        answerPicker(board, resultCode, text)
    }

    private fun answerPicker(board: HomeDashBoard, resultCode: Int, text: String?) {
        val request = shadowOf(board).nextStartedActivityForResult
        // The picker launch is also recorded in the plain started-activity list, so it is popped
        // there too, leaving the viewer as the next entry.
        shadowOf(board).nextStartedActivity
        assertEquals(garratro.turboeditor.activity.SelectFileActivity::class.java.name, request.intent.component!!.className)
        var data: Intent? = null
        // Non-null text becomes a real file in the app's files dir, passed as both the intent's
        // data URI and a FILE_PATH extra; null text sends no data intent.
        if (text != null) {
            val file = File(app.filesDir, "picked.json").apply { writeText(text) }
            data = Intent().setData(Uri.fromFile(file)).putExtra("FILE_PATH", file.path)
        }
        shadowOf(board).receiveResult(request.intent, resultCode, data)
    }

    private fun assertThePickedFileOpensInTheViewer(board: HomeDashBoard) {
        // The viewer may start only after the file check completes later, so the test polls until
        // an activity has been started.
        waitFor { shadowOf(board).peekNextStartedActivity() != null }
        val viewer = started(board)
        assertEquals(JsonViewerActivity::class.java.name, viewer.component!!.className)
        // The viewer receives the picked file's path, not its contents.
        assertEquals(File(app.filesDir, "picked.json").path, viewer.getStringExtra("FILE_PATH"))
    }

    @Test
    fun theOpenFileTileChecksThePickedFile() {
        val board = dashboard()
        // A cancelled pick toasts straight away, while the other outcomes arrive later and are
        // polled for. Whitespace-only text counts as empty, plain words count as invalid JSON, and
        // an array with leading spaces is accepted.
        pick(board, Activity.RESULT_CANCELED, null)
        assertEquals("File not selected", ShadowToast.getTextOfLatestToast())
        pick(board, Activity.RESULT_OK, "  \n ")
        waitFor { ShadowToast.getTextOfLatestToast() == "File is empty please choose another" }
        pick(board, Activity.RESULT_OK, "hello")
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid Json" }
        pick(board, Activity.RESULT_OK, " [1, 2]")
        assertThePickedFileOpensInTheViewer(board)
    }

    @Test
    fun theFilePickedRightAfterTheStorageGrantOpensTheViewer() {
        val board = dashboard(granted = false)
        click(board, R.id.prevJsonFiles)
        // Without permission, the open-file tile asks under request code 121, a different code
        // from the edit tile's.
        assertEquals(121, shadowOf(board).lastRequestedPermission.requestCode)
        // Clears earlier started activities so that answerPicker reads the picker started by the
        // grant result.
        shadowOf(board).clearNextStartedActivities()
        board.onRequestPermissionsResult(121, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        answerPicker(board, Activity.RESULT_OK, "{\"k\":[1,2]}")
        assertThePickedFileOpensInTheViewer(board)
    }

    @Test
    fun theUrlTileHandsTheTypedUrlToTheViewer() {
        val board = dashboard()
        click(board, R.id.loadJsonFromUrl)
        val dialog = board.supportFragmentManager.findFragmentByTag("FetchUrlFragment") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.urlInput).setText("http://127.0.0.1:9/a.json")
        // The typed text reaches the viewer unchanged as the URL_DATA extra, and the dialog is
        // removed.
        dialog.requireView().findViewById<android.view.View>(R.id.fetchButton).performClick()
        idle()
        val viewer = started(board)
        assertEquals(JsonViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("http://127.0.0.1:9/a.json", viewer.getStringExtra("URL_DATA"))
        assertTrue(board.supportFragmentManager.findFragmentByTag("FetchUrlFragment") == null)
    }

    private fun rate(board: HomeDashBoard, stars: Float) {
        // Opens the rating dialog, sets the bar and confirms with its OK button.
        click(board, R.id.rateUs)
        val dialog = board.supportFragmentManager.findFragmentByTag("RatingDialogue") as DialogFragment
        dialog.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = stars
        dialog.requireView().findViewById<android.view.View>(R.id.ok_).performClick()
        idle()
    }

    @Test
    fun ratingThanksLowStarsAndOpensTheStoreForHighOnes() {
        val board = dashboard()
        // Reads the rated flag straight from the app_settings preferences.
        val rated = { app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean("rated", false) }
        // Zero stars is rejected. Three stars only thanks the user, without setting rated or
        // starting anything. Five stars sets rated and opens the store page for this package.
        rate(board, 0f)
        assertEquals("0 rating can not be applied", ShadowToast.getTextOfLatestToast())
        rate(board, 3f)
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast())
        assertFalse(rated())
        assertEquals(null, shadowOf(board).peekNextStartedActivity())
        rate(board, 5f)
        assertTrue(rated())
        assertEquals(Uri.parse("market://details?id=" + app.packageName), started(board).data)

        // Cancel closes the dialog without rating.
        click(board, R.id.rateUs)
        val dialog = board.supportFragmentManager.findFragmentByTag("RatingDialogue") as DialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.cancel_).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun shareSendsTheStoreLink() {
        val board = dashboard()
        // Share wraps an ACTION_SEND text intent in a chooser, and that text holds the store page
        // for this package.
        click(board, R.id.shareApp)
        val chooser = started(board)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=" + app.packageName))
    }

    @Test
    fun removeAdsIsUnpaidUntilTheStoreHandsBackAPurchase() {
        val board = dashboard()
        // Clicking remove-ads alone changes nothing; the flag flips only when the billing client
        // delivers a purchase.
        click(board, R.id.buyCoffee)
        assertFalse(AppSettings(app).isAdsRemoved())
        val purchase = Purchase("remove_ads", Purchase.PurchaseState.PURCHASED, "token")
        val client = board.billingManager!!.billingClient!!
        // The first delivery marks ads removed but leaves the purchase unacknowledged. The second
        // delivery acknowledges it later enough to need polling.
        client.deliverPurchase(purchase)
        assertTrue(AppSettings(app).isAdsRemoved())
        assertFalse(purchase.isAcknowledged)
        client.deliverPurchase(purchase)
        waitFor { purchase.isAcknowledged }
    }

    @Test
    fun backWarnsOnceThenLeavesAndEachResumeIsCounted() {
        val controller = Robolectric.buildActivity(HomeDashBoard::class.java).setup()
        // Setup counts one launch, and each pause-resume cycle adds one more.
        assertEquals(1, AppSettings(app).getLaunchCount())
        controller.pause().resume()
        assertEquals(2, AppSettings(app).getLaunchCount())
        // The first back press only warns; the second finishes the screen.
        controller.get().onBackPressed()
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(controller.get().isFinishing)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
