package ai.beans.consumer.viewmodels

import ai.beans.common.maps.boundingbox.BeansMapBoundingBox
import ai.beans.consumer.pojo.RouteList
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson

/**
 * ViewModel for sharing searched address data
 *
 *
 * @param application Application
 */
class BeansAddressDataViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * RouteList object, holding all routes matching searched address
     */
    var routes: RouteList? = null

    /**
     * Current searched address
     */
    var currentAddressSuggestion: String? = null

    /**
     * Current searched unit number
     */
    var currentUnitSuggestion: String? = null

    /**
     * Flag whether the VM was initialized via DeepLink
     */
    var isDeepLink = false

    /**
     * Reset all data of the ViewModel
     */
    fun resetData() {
        currentAddressSuggestion = null
        currentUnitSuggestion = null
        isDeepLink = false
        routes = null
        addressDataAvailable.value = false
        totalBounds = null
    }

    /**
     * Set address data
     *
     * @param data List of routes, matching searched address
     * @param addressSuggestion Searched address
     * @param currentSelectedUnit Searched unit number
     */
    fun setData(data: RouteList?, addressSuggestion: String, currentSelectedUnit: String?) {
        // Clearing first means a null data leaves no stale routes from an earlier search, and
        // isDeepLink is false again, so callers must set it after this call.
        resetData()

        // Nothing is stored for a null data, not even addressSuggestion, and addressDataAvailable
        // stays false.
        data?.let {
            this.routes = it
            this.currentAddressSuggestion = addressSuggestion
            this.currentUnitSuggestion = currentSelectedUnit
            // Set last so observers notified here already see routes and suggestions in place;
            // LiveData.setValue must run on the main thread.
            addressDataAvailable.value = true
        }
    }

    /**
     * Flag whether we have address data
     */
    val addressDataAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * BoundingBox of all searched points/routes
     */
    var totalBounds: BeansMapBoundingBox? = null

    /**
     * Gson object for serializing data to Json
     */
    var gson = Gson()

}
