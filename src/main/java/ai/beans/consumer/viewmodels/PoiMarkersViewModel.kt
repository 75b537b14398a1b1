/*
 * Fetches points of interest for a map bounding box and publishes them, indexed by uuid, to
 * observers. fetchPOIData copies the two LatLng corners into GeoPoints and runs the request on the
 * IO dispatcher. On a successful envelope it replaces poiResponse and rebuilds poiHashMap while
 * holding the mutex. It then sets poiDataAvailable to true on the main thread.
 */
package ai.beans.consumer.viewmodels

import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.networking.getPointsOfInterest
import ai.beans.consumer.pojo.POI
import ai.beans.consumer.pojopojo.POIResponse
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PoiMarkersViewModel(application: Application) : AndroidViewModel(application){
    var poiResponse: POIResponse? = null
    val poiDataAvailable : MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Keyed by POI uuid. POIs without a uuid are left out, and a later POI with the same uuid
     * replaces an earlier one.
     */
    var poiHashMap : HashMap<String, POI> = HashMap<String, POI>()
    /**
     * Held while poiResponse and poiHashMap are replaced, so overlapping fetches do not interleave
     * their clear and refill.
     */
    val mutex = Mutex(false)
    var gson: Gson = Gson()

    suspend fun fetchPOIData(bNE: LatLng, nSW: LatLng) {
        val geoPointBNE = GeoPoint()
        val geoPointNSW = GeoPoint()
        geoPointBNE.lat = bNE.latitude
        geoPointBNE.lng = bNE.longitude
        geoPointNSW.lat = nSW.latitude
        geoPointNSW.lng = nSW.longitude
        // Runs the request on the IO dispatcher. fetchPOIData returns without waiting for it to
        // finish.
        MainScope().async(Dispatchers.IO) {
            val response: Envelope<POIResponse>? = getPointsOfInterest(geoPointBNE, geoPointNSW)
            response?.let {
                // On a null envelope or success false, the old data and the flag stay as they
                // were.
                if(it.success) {
                    mutex.withLock {
                        poiResponse = response.data
                        poiHashMap.clear()

                        response.data!!.points_of_interest.forEach {
                            poi : POI ->
                            poi.uuid?.let {
                                poiHashMap[poi.uuid!!] = poi
                            }
                        }
                    }
                    // LiveData.value must be set on the main thread, so this switches back from
                    // the IO dispatcher.
                    MainScope().launch { poiDataAvailable.value = true }

                }
            }
        }
    }
}
