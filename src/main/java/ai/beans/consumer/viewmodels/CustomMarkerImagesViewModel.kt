package ai.beans.consumer.viewmodels

import ai.beans.consumer.networking.getMarkerInfo
import ai.beans.consumer.pojo.IconItem
import ai.beans.consumer.pojo.MarkerData
import ai.beans.consumer.pojo.MarkerDataWrapper
import ai.beans.consumer.utils.PrefManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The catalogue of marker types and icons (notes/markers/info). It starts from the copy kept by
 * PrefManager, then fetches the server's; each time new data is set, isNewDataAvailable is true.
 */
class CustomMarkerImagesViewModel(application: Application) : AndroidViewModel(application) {

    var markerData: MarkerData? = null

    val isNewDataAvailable = MutableLiveData<Boolean>()

    private val prefManager = PrefManager(application)

    init {
        // The saved copy shows at once, so markers have icons before the network answers.
        prefManager.markerData?.data?.let {
            markerData = it
            isNewDataAvailable.value = true
        }
        // Runs on the main thread, so the LiveData can be set through value. A failed response, or
        // one with no data, keeps the current copy.
        MainScope().launch {
            val response = getMarkerInfo()
            val data = response.data
            if (response.success && data != null) {
                // Stored with its save time, so the next start begins from this copy.
                prefManager.saveMarkerData(MarkerDataWrapper().apply {
                    timeStamp = System.currentTimeMillis()
                    this.data = data
                })
                markerData = data
                isNewDataAvailable.value = true
            }
        }
    }

    /**
     * Returns the first icon whose type matches. Null when there is no data or no match.
     */
    fun getIconItemForType(type: String?): IconItem? = markerData?.icons?.firstOrNull { it.type == type }
}
