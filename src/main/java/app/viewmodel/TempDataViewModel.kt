/*
 * Reads saved JSON text from tempData/jsonData.txt under the app's files directory on a background
 * thread and exposes it through one reused LiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorlenex.jsonviewer.application.MyApp
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class TempDataViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private var contents: MutableLiveData<String>? = null

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadJsonData(): MutableLiveData<String> {

        if (contents == null) {
            contents = MutableLiveData()
        }

        // This plain thread is not added to disposables, so onCleared does not stop it. If the
        // file is absent, nothing is posted and observers keep any earlier value.
        Thread(Runnable {
            val innerTemp = File(getApplication<MyApp>().filesDir, "tempData")
            val fileTemp = File(innerTemp, "jsonData.txt")

            if (fileTemp.exists()) {
                contents?.postValue(fileTemp.readText())
            }
        }).start()
        return contents ?: MutableLiveData()
    }
}
