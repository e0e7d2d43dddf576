/*
 * Loads JSON either from a network path through the app's API service or from a local file, and
 * exposes results as LiveData objects that are created once and reused across calls. Network
 * responses pass status checks and then isValidJson, which posts any parse error itself, so only
 * JSON that parsed is posted as data. File reads run on an IO thread and post trimmed text. Both
 * kinds of work are held in one CompositeDisposable, which onCleared clears so that pending work
 * stops posting.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorlenex.jsonviewer.application.MyApp
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import garratro.turboeditor.util.LogUtil

class JsonViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "NameViewModel_test"
    private val disposables = CompositeDisposable()
    private var result: MutableLiveData<JsonResult>? = null
    private var fileContent: MutableLiveData<String>? = null

    /**
     * Chooses the parser from the first non-blank character: "{" goes to JSONObject, "[" goes to
     * JSONArray, and anything else fails. On failure it posts one error to result and returns
     * false, so the caller posts data only on success. For empty or blank input, getOrNull gives
     * null, whose text "null" matches neither prefix, so the result is "Invalid Json".
     */
    private fun isValidJson(json: String): Boolean {
        val jsonStr = json.trim { it <= ' ' }
        val jsonPrefix = jsonStr.getOrNull(0).toString()

        if (jsonPrefix != "{" && jsonPrefix != "[") {
            result?.postValue(JsonResult().apply {
                errorMsg = "Invalid Json"
            })
        } else if (jsonPrefix == "{") {
            try {
                JSONObject(jsonStr)
                return true
            } catch (e1: JSONException) {
                // Strips the exception class prefix so that only the parser's message is shown.
                val msg = e1.toString().replace("org.json.JSONException:", "")
                result?.postValue(JsonResult().apply {
                    errorMsg = "Error :$msg"
                })
            }

        } else if (jsonPrefix == "[") {
            try {
                JSONArray(jsonStr)
                return true
            } catch (e1: JSONException) {
                val msg = e1.toString().replace("org.json.JSONException:", "")
                result?.postValue(JsonResult().apply {
                    errorMsg = "Error :$msg"
                })
            }

        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Each call adds a new subscription but posts into the same result LiveData, so observers
     * receive outcomes from every request in the order they arrive.
     */
    fun fetchJson(path: String): MutableLiveData<JsonResult> {
        if (result == null) {
            result = MutableLiveData()
        }

        disposables.add(MyApp.getApiService().getJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .subscribe(Consumer {
                    LogUtil.log(tag, "code : ${it.code()}")
                    val code = it.code()

                    if (it.isSuccessful) {
                        LogUtil.log(tag, "thread 2 : ${Thread.currentThread().name}")
                        try {
                            val jsonStr = it.body()?.string() ?: ""
                            val isJsonValid = isValidJson(jsonStr)

                            if (isJsonValid) {
                                result?.postValue(JsonResult().apply {
                                    data = jsonStr
                                })
                            }
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                            result?.postValue(JsonResult().apply {
                                errorMsg = "Error : $e1"
                            })
                        }
                    } else {
                        // Status 429 gets its own message; every other unsuccessful code is
                        // reported as "Invalid Url".
                        if (code == 429) {

                            result?.postValue(JsonResult().apply {
                                errorMsg = "Ip is throttling"
                            })

                        } else {
                            result?.postValue(JsonResult().apply {
                                errorMsg = "Invalid Url"
                            })
                        }
                    }

                }, Consumer {
                    result?.postValue(JsonResult().apply {
                        errorMsg = "Error : $it"
                    })
                }, Action { })
        )
        // result is a mutable property, so it cannot be smart-cast; the fallback only satisfies
        // the non-null return type.
        return result ?: MutableLiveData()
    }

    /**
     * A read error posts an empty string, which observers cannot tell apart from an empty file.
     */
    fun readFile(path: String): MutableLiveData<String> {

        if (fileContent == null) {
            fileContent = MutableLiveData()
        }

        try {
            val readFileData = Single.fromCallable {
                LogUtil.log(tag, "thread 1 : ${Thread.currentThread().name}")
                var fileContentStr = File(path).readText(Charsets.UTF_8)

                if (fileContentStr.isNotEmpty()) {
                    fileContentStr = fileContentStr.trim { it <= ' ' }
                }//force trim
                fileContentStr
            }

            disposables.add(readFileData.subscribeOn(Schedulers.io()).subscribe(Consumer {

                fileContent?.postValue(it)

            }, Consumer {
                fileContent?.postValue("")
            }))
        } catch (e: Exception) {
            fileContent?.value = ""
        }

        return fileContent ?: MutableLiveData()
    }
}
