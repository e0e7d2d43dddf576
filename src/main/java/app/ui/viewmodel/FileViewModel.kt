package app.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FileViewModel(application: Application) : AndroidViewModel(application) {

    private val content = MutableLiveData<String>()

    fun getContent(): LiveData<String> = content

    /**
     * Reads the text behind the uri on a background thread. A failed read posts an empty string.
     */
    fun loadFromUri(uri: Uri?) {
        Thread {
            val text = try {
                getApplication<Application>().contentResolver.openInputStream(uri!!)!!
                        .use { it.readBytes().toString(Charsets.UTF_8) }
            } catch (e: Exception) {
                ""
            }
            content.postValue(text)
        }.start()
    }
}
