/*
 * Runs the app's home screen: each tile calls a companion-object function that forwards to a
 * private method, which starts a screen, shows a dialog fragment, or first asks for storage
 * permission. A picked file returns through selectFileLauncher and is read on a worker thread. If
 * its text starts with a brace or bracket, the path is sent to JsonViewerActivity through
 * jsonViewerLauncher. Billing is created inside setupViews so the ad-removal purchase can be
 * launched and its updates stored in settings. onCreate must assign settings before setupViews and
 * before the first onResume, because both paths read it.
 */
package com.fenrifen.fileeditor.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R
import com.fenrifen.fileeditor.HomeActivity
import com.fenrifen.fileeditor.billing.BillingListener
import com.fenrifen.fileeditor.billing.BillingManager
import com.fenrifen.fileeditor.fetch.FetchUrlFragment
import com.fenrifen.fileeditor.rating.RateAppDialogFragment
import com.lorlenex.jsonviewer.AppSettings
import com.lorlenex.jsonviewer.application.MyApp
import com.lorlenex.jsonviewer.callback.ResultCallback
import support.state.helper.ActivityHelper
import java.io.IOException
import org.apache.commons.lang3.StringUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garratro.turboeditor.activity.SelectFileActivity

class HomeDashBoard : AppCompatActivity() {
    private var editJsonLayout: LinearLayout? = null
    private var prevJsonLayout: LinearLayout? = null
    private var loadUrlLayout: LinearLayout? = null
    private var newJsonFilesLayout: LinearLayout? = null
    private var disposables: CompositeDisposable? = null

    /**
     * Stays null until setupViews calls initBilling. It is read when the remove-ads tile is tapped
     * and inside the purchase listener to reach the billing client for acknowledgement.
     */
    var billingManager: BillingManager? = null
        private set
    /**
     * onResume dereferences this with !!, so it has to be assigned in onCreate before the activity
     * resumes.
     */
    var settings: AppSettings? = null
        private set
    /**
     * The viewer's result is discarded. It is registered as a field initializer because
     * activity-result launchers must be registered before the activity is started.
     */
    val jsonViewerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * RESULT_OK hands the returned intent to the background reader, and a cancel shows a toast.
     * Any other result code does nothing.
     */
    private val selectFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                if (result.resultCode == RESULT_OK) {
                    onJsonIntentReceived(this@HomeDashBoard, result.data)
                } else if (result.resultCode == RESULT_CANCELED) {
                    Toast.makeText(this@HomeDashBoard, "File not selected", Toast.LENGTH_SHORT).show()
                }
            }
        })
    /**
     * With the pre-increment in onBackPressed, the first press only warns and the second and later
     * presses fall through to the default handling.
     */
    private var backPressCount = 0
    private fun launchRemoveAdsPurchase() {
        // Only starts the purchase flow for the "remove_ads" product. Whether it was bought is
        // recorded later by the listener built in initBilling.
        billingManager?.launchPurchase("remove_ads", null, "inapp")
    }

    /**
     * Both editJsonLayout and newJsonFilesLayout route to the same editor path. Billing is
     * initialised last, after every listener is attached.
     */
    private fun setupViews() {
        editJsonLayout = findViewById<LinearLayout>(R.id.editJsonFiles)
        prevJsonLayout = findViewById<LinearLayout>(R.id.prevJsonFiles)
        loadUrlLayout = findViewById<LinearLayout>(R.id.loadJsonFromUrl)
        editJsonLayout?.setOnClickListener { view: View -> onEditorClicked(this, view) }
        prevJsonLayout?.setOnClickListener { view: View -> onPickFileClicked(this, view) }
        loadUrlLayout?.setOnClickListener { view: View -> onFetchUrlClicked(this, view) }

        newJsonFilesLayout = findViewById<LinearLayout>(R.id.newJsonFiles)
        newJsonFilesLayout?.setOnClickListener { view: View -> onEditorClicked(this, view) }

        val ivRateUs = findViewById<ImageView>(R.id.rateUs)
        ivRateUs.setOnClickListener { view: View -> onRateUsClicked(this, view) }


        // The click argument is not used, because sharing needs only the activity.
        findViewById<View>(R.id.shareApp).setOnClickListener { view: View -> onShareClicked(this) }
        val buyCoffeeLayout = findViewById<LinearLayout>(R.id.buyCoffee)
        buyCoffeeLayout.setOnClickListener { view: View -> onRemoveAdsClicked(this) }

        initBilling()
    }

    /**
     * Builds a plain-text message containing a store link made from this app's packageName, then
     * lets the user choose the receiving app from a system chooser.
     */
    private fun shareApp() {
        val strAppLink = """
            If you like it, share it with your friends


            https://play.google.com/store/apps/details?id=${packageName}
            """.trimIndent()
        val i = Intent(Intent.ACTION_SEND)

        i.type = "text/plain"
        i.putExtra(Intent.EXTRA_SUBJECT, "Download App")
        i.putExtra(Intent.EXTRA_TEXT, strAppLink)
        startActivity(Intent.createChooser(i, "Share App With"))
    }

    /**
     * The listener scans purchases and stops at the first "remove_ads" entry; other products are
     * skipped. If settings already mark ads removed, a purchased but unacknowledged entry is
     * acknowledged. Otherwise a purchased entry turns the ad-removal flag on.
     */
    fun initBilling() {
        billingManager = BillingManager(this, object : BillingListener(this) {
            override fun onPurchasesUpdated(purchases: List<Purchase>) {
                // The base listener's handling runs before this override's checks.
                super.onPurchasesUpdated(purchases)

                for (i in purchases.indices) {
                    if (purchases.get(i).sku == "remove_ads") {
                        if (settings?.isAdsRemoved() == true) {
                            if (purchases.get(i).purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!purchases.get(i).isAcknowledged) {
                                    // The acknowledgement runs on the IO dispatcher in
                                    // GlobalScope, so it is not tied to this activity's lifecycle.
                                    // Its empty callback discards the billing result.
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchases.get(i).purchaseToken)

                                    // Acknowledge the purchase in the background.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        billingManager?.billingClient?.acknowledgePurchase(
                                            acknowledgePurchaseParams.build()
                                        ) { }
                                    }

                                }
                            }
                        } else if (purchases.get(i).purchaseState == Purchase.PurchaseState.PURCHASED) {
                            settings?.setAdsRemoved(true)
                        }
                        // Only the first matching entry is handled; later entries for the same
                        // product are not examined.
                        break
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // The first press makes the count 1, which is below 2, so only the hint appears. The
        // second press makes it 2 and calls the default back handling.
        if (++backPressCount < 2) {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the ActivityHelper calls in onSaveInstanceState and onDestroy, so the helper
        // sees this activity's whole lifecycle.
        ActivityHelper.onCreate(this@HomeDashBoard, savedInstanceState)
        setContentView(R.layout.activity_home_dash_board)
        // Fetched before setupViews so the purchase listener and onResume find it set.
        settings = MyApp.getSettings()
        setupViews()
        // onDestroy disposes this with !!, which relies on onCreate having reached this line.
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        disposables!!.dispose()
        ActivityHelper.onDestroy(this)
        super.onDestroy()
    }

    /**
     * Code 131 comes from openEditor and code 121 from pickFile. When permission is granted, each
     * branch repeats the action that asked, so the user does not tap again. An empty grantResults,
     * as after a cancelled request, is handled like a denial.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 131) {
            if (grantResults.size > 0 && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                val i = Intent(this, HomeActivity::class.java)
                startActivity(i)
            } else {
                Toast.makeText(this, "Storage Permissions needed to work properly", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (requestCode == 121) {
            if (grantResults.size > 0 && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                val i = Intent(this, SelectFileActivity::class.java)
                selectFileLauncher.launch(i)
            } else {
                Toast.makeText(this, "Storage Permissions needed to work properly", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the stored count rises by
        // one each time, for example from 3 to 4.
        settings!!.setLaunchCount(settings!!.getLaunchCount() + 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ActivityHelper.onSaveInstanceState(this, outState)
    }

    /**
     * Any existing "RatingDialogue" fragment is removed in the same transaction that shows the new
     * one, so at most one rating dialog is shown. addToBackStack lets Back dismiss it. The view
     * argument is not used.
     */
    private fun showRatingDialog(view: View) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val dialogFragment = fragmentManager.findFragmentByTag("RatingDialogue")
        if (dialogFragment != null) {
            fragmentTransaction.remove(dialogFragment)
        }
        fragmentTransaction.addToBackStack(null)
        val newFragment = RateAppDialogFragment.newInstance()
        newFragment.show(fragmentTransaction, "RatingDialogue")
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE, this requests it with code 121 and leaves
     * onRequestPermissionsResult to open the picker. Otherwise it opens the picker at once.
     */
    private fun pickFile(view: View) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                121
            )
        } else {
            val i = Intent(this, SelectFileActivity::class.java)
            selectFileLauncher.launch(i)
        }
    }

    /**
     * Follows the same pattern as pickFile, but with code 131, and opens HomeActivity instead of
     * the picker.
     */
    private fun openEditor(view: View) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                131
            )
        } else {
            val i = Intent(this, HomeActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * An old "FetchUrlFragment" is removed in its own transaction, committed immediately, while
     * the new dialog is shown through the first transaction. The fragment's result is cast to a
     * nullable String and passed as "URL_DATA" to JsonViewerActivity.
     */
    private fun openFetchUrl(view: View) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val dialogFragment = fragmentManager.findFragmentByTag("FetchUrlFragment")
        if (dialogFragment != null) {
            val fragmentTransaction2 = fragmentManager.beginTransaction()
            fragmentTransaction2.remove(dialogFragment)
            fragmentTransaction2.commit()
        }
        fragmentTransaction.addToBackStack(null)
        val newFragment = FetchUrlFragment.newInstance(object : ResultCallback {
            override fun onResult(o: Any?) {
                val i = Intent(this@HomeDashBoard, JsonViewerActivity::class.java)
                i.putExtra("URL_DATA", o as String?)
                jsonViewerLauncher.launch(i)
            }
        })
        newFragment.show(fragmentTransaction, "FetchUrlFragment")
    }

    /**
     * The viewer receives the path in the "FILE_PATH" extra.
     */
    private fun openJsonFile(filePath: String) {
        val i = Intent(this, JsonViewerActivity::class.java)
        i.putExtra("FILE_PATH", filePath)
        jsonViewerLauncher.launch(i)
    }

    /**
     * Reads the picked file on a background thread and, when it holds a JSON object or array,
     * opens the path passed in the FILE_PATH extra.
     */
    private fun loadJsonFromIntent(intent: Intent?) {
        // Uses a plain Thread because reading a content URI can block. Every toast and the
        // navigation are posted back with runOnUiThread, since views must be touched on the main
        // thread.
        Thread(Runnable {
            try {
                var text: String? = null
                val uri = intent?.data
                // A missing intent or URI shows the same empty-file message and stops the worker.
                if (intent == null || uri == null) {
                    runOnUiThread {
                        Toast.makeText(this,
                            "File is empty please choose another",
                            Toast.LENGTH_SHORT).show()
                    }
                    return@Runnable
                }

                val inputStream = contentResolver.openInputStream(uri)
                // If openInputStream returns null, text stays null. `use` closes the reader even
                // when reading throws.
                inputStream?.bufferedReader(Charsets.UTF_8)
                    ?.use { reader -> text = reader.readText() }
                // StringUtils.isBlank also covers a null text and whitespace-only content, so a
                // file holding only "  \n" is rejected.
                if (text?.isEmpty() == true || StringUtils.isBlank(text)) {
                    runOnUiThread {
                        Toast.makeText(this,
                            "File is empty please choose another",
                            Toast.LENGTH_SHORT).show()
                    }

                } else {
                    // Characters at or below a space are trimmed and only the first remaining
                    // character is checked. "  [1,2]" passes, "abc" shows Invalid Json, and the
                    // body is not parsed.
                    val firstChar = text!!.trim { it <= ' ' }.firstOrNull()
                    if (firstChar == '{' || firstChar == '[') {
                        // When the FILE_PATH extra is absent, a valid-looking file leads to no
                        // toast and no navigation.
                        if (intent.hasExtra("FILE_PATH")) {
                            val path = intent.getStringExtra("FILE_PATH")
                            runOnUiThread { onJsonPathSelected(this, path!!) }
                        }
                    } else {
                        runOnUiThread {
                            Toast.makeText(this@HomeDashBoard,
                                "Invalid Json",
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (ignored: IOException) {
                // read failures are ignored
            } catch (ee: Exception) {
                // Any non-IO exception shows a generic retry message. IOException is caught by the
                // earlier handler and shows nothing.
                runOnUiThread {
                    Toast.makeText(this@HomeDashBoard,
                        "Error occurred please try again",
                        Toast.LENGTH_SHORT).show()
                }
            }
        }).start()
    }

    /**
     * Each function takes the activity explicitly and forwards to one of its private methods. The
     * view listeners and the file-result callback go through these.
     */
    companion object {
        fun onRemoveAdsClicked(activity: HomeDashBoard) {
            activity.launchRemoveAdsPurchase()
        }

        fun onJsonIntentReceived(activity: HomeDashBoard, intent: Intent?) {
            activity.loadJsonFromIntent(intent)
        }

        fun onShareClicked(activity: HomeDashBoard) {
            activity.shareApp()
        }

        fun onEditorClicked(activity: HomeDashBoard, view: View) {
            activity.openEditor(view)
        }

        fun onRateUsClicked(activity: HomeDashBoard, view: View) {
            activity.showRatingDialog(view)
        }

        fun onPickFileClicked(activity: HomeDashBoard, view: View) {
            activity.pickFile(view)
        }

        fun onFetchUrlClicked(activity: HomeDashBoard, view: View) {
            activity.openFetchUrl(view)
        }

        fun onJsonPathSelected(activity: HomeDashBoard, filePath: String) {
            activity.openJsonFile(filePath)
        }
    }
}
