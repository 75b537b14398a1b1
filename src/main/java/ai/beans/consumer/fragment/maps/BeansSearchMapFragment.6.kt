package ai.beans.consumer.fragment.maps

import ai.beans.common.MapClicked
import ai.beans.common.MapLongClicked
import ai.beans.common.MarkerClicked
import ai.beans.common.MarkerDragEnd
import ai.beans.common.MarkerDragStart
import ai.beans.common.MarkerDragged
import ai.beans.common.events.UntriggerInAppNav
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.MarkerDataContainer
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.widgets.camera.CameraFragment
import ai.beans.consumer.events.ChangeMapSelection
import ai.beans.consumer.events.ClearMap
import ai.beans.consumer.events.CollapseCard
import ai.beans.consumer.events.CollectDeliveryProof
import ai.beans.consumer.events.ExpandCard
import ai.beans.consumer.events.HideCard
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.events.ShowCard
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansMarkerPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener, BeansMapFragmentInterface {

    var locationHolder: LocationHolder? = null
    var selectedMarker: BeansMarkerInterface? = null
    var selectedPOIMarker: BeansMarkerInterface? = null
    private var shareButton: RoundMapButton? = null
    private var welcomePanel: BeansWelcomePanel? = null
    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    private var markerPanel: BeansMarkerPanel? = null
    private var userSelectedLoc: LatLng? = null

    /**
     * Long clicks are posted once on the default bus and then passed to every registered listener,
     * regardless of id.
     */
    override fun onMapLongClicked(location: LatLng) {
        EventBus.getDefault().post(MapLongClicked(location))
        mapViewListenerMap.values.forEach { listener ->
            listener.onMapLongClicked(location)
        }
    }

    /**
     * Marker clicks go to the single listener registered under the tag's id, unlike long clicks,
     * which reach every listener. Markers without a MarkerDataContainer tag only produce the bus
     * event.
     */
    override fun onMapMarkerClicked(marker: BeansMarkerInterface) {
        EventBus.getDefault().post(MarkerClicked(marker))
        marker.markerTag?.let { tag ->
            if(tag !is MarkerDataContainer) return@let
            mapViewListenerMap[tag.id]?.onMapMarkerClicked(marker)
        }

    }

    override fun onMarkerDrag(marker: BeansMarkerInterface?) {
        marker?.let {
            EventBus.getDefault().post(MarkerDragged(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDrag(marker)
            }
        }
    }

    override fun onMarkerDragEnd(marker: BeansMarkerInterface?) {
        marker?.let {
            // Drag start and drag end go to parentBus, which may be null, while drag and click
            // events go to the default EventBus.
            parentBus?.post(MarkerDragEnd(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDragEnd(marker)
            }
        }
    }

    override fun onMarkerDragStart(marker: BeansMarkerInterface?) {
        marker?.let {
            parentBus?.post(MarkerDragStart(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDragStart(marker)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapClicked) {
        // Clearing the selected marker shrinks its icon before dropping the reference. If the
        // marker panel was open it is hidden and the card is shown again.
        MainScope().launch {
            selectedMarker?.let {
                shouldShowDeleteViewWithAnim(false)
                setSmallMarkerIcon(selectedMarker!!)
                selectedMarker = null
            }

            selectedPOIMarker?.let {
                shouldShowConfirmViewWithAnim(false)
                selectedPOIMarker = null
            }

            if (markerPanel?.visibility == View.VISIBLE) {
                markerPanel?.hide()
                EventBus.getDefault().post(ShowCard())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UntriggerInAppNav) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeMapSelection) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClearMap) {
        // Order matters: the data renderer is unplugged and the view model reset before map assets
        // are cleared, and the POI renderer is plugged back in only at the end.
        MainScope().launch {
            beansDataRenderer?.unplug()
            beansAddressDataViewmodel?.resetData()

            getAddressDetailsPanel()?.clearNotesMap()

            clearMapAssets()

            getAddressDetailsPanel()?.hide()
            // Without a known location the camera goes to latitude 0.0, longitude 0.0 at zoom 16.
            mapviewInterface?.setCurrentLocation(
                GeoPoint(
                    locationHolder?.currentLocation?.latitude?:0.0,
                    locationHolder?.currentLocation?.longitude?:0.0
                ), 16f
            )

            getWelcomePanel()?.collapse()
            getShareButton()?.visibility = View.GONE
            poiRenderer?.plugIn()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapLongClicked) {
        MainScope().launch {
            // The marker panel opens only when both a current suggestion and routes exist. The
            // long-pressed location is kept only in that case.
            if (beansAddressDataViewmodel?.currentAddressSuggestion != null && beansAddressDataViewmodel?.routes != null) {
                markerPanel?.expand()
                EventBus.getDefault().post(HideCard())
                userSelectedLoc = event.location
            }

            // The selection is visually reset here, but selectedMarker and selectedPOIMarker keep
            // their values, unlike the MapClicked handler.
            selectedMarker?.let {
                shouldShowDeleteViewWithAnim(false)
                setSmallMarkerIcon(selectedMarker!!)
            }

            selectedPOIMarker?.let {
                shouldShowConfirmViewWithAnim(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerClicked) {
        MainScope().launch {
            // The previously selected marker's icon is shrunk before the new one replaces it.
            // Clicking the same marker again shrinks its own icon.
            selectedMarker?.let {
                setSmallMarkerIcon(selectedMarker!!)
            }
            selectedMarker = event.marker
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerDragEnd) {
        MainScope().launch {
            beansAddressDataViewmodel?.routes?.let { route ->
                if (route.isNullOrEmpty() || route.size < 2) {
                    return@let
                }

                // Set before the address lookup finishes, so the flag is already true while the
                // request is still pending.
                beansAddressDataViewmodel?.markerLocationUpdated = true

                MainScope().launch {
                    val tag = event.marker.markerTag

                    // Only MarkerDataContainer or RecipientMarkerPoint tags are handled. A
                    // MarkerDataContainer whose data is StoreMarkerPoint updates the store
                    // waypoint and origin; every other accepted tag updates the customer waypoint
                    // and destination.
                    if (tag !is MarkerDataContainer && tag !is RecipientMarkerPoint) {
                        return@launch
                    }


                    // Resolve the address at the drop point and store it on the store or customer waypoint
                    checkMarkerDrop(GeoPoint(event.marker.location!!.latitude,event.marker.location!!.longitude),true)?.let { point ->
                        if (point.first == NoPoint) return@let
                        MainScope().launch {
                            val beansWaypoint =
                                beansAddressDataViewmodel!!.routes!!.first().route!!.first { bwp ->
                                    if (tag is MarkerDataContainer && tag.data == StoreMarkerPoint) {
                                        bwp.isStore!!
                                    } else {
                                        bwp.isCustomer!!
                                    }
                                }
                            requestAddress(
                                LatLng(
                                    beansWaypoint.geopoint!!.latitude!!,
                                    beansWaypoint.geopoint!!.longitude!!
                                ),
                                GeoPoint(point.second!!.latitude, point.second!!.longitude)
                            ) {
                                // The resolved address is written to the waypoint and to the
                                // matching side of the current suggestion before the point is
                                // re-rendered, so the redraw sees the new address.
                                beansWaypoint.geoplaceaddress = it
                                if(tag is MarkerDataContainer && tag.data == StoreMarkerPoint) {
                                    beansAddressDataViewmodel?.currentAddressSuggestion?.originGeoPlace = it
                                } else {
                                    beansAddressDataViewmodel?.currentAddressSuggestion?.destinationGeoPlace = it
                                }

                                beansDataRenderer?.reRenderPoint(point.first)
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollapseCard) {
        MainScope().launch {
            getAddressDetailsPanel()?.collapse()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectDeliveryProof) {
        // The camera fragment gets PROOF_IMAGE under the "Image_id" key, so the value of that
        // field when the event arrives is what is passed.
        MainScope().launch {
            val bundle = Bundle().apply {
                putInt("Image_id", PROOF_IMAGE)
            }

            EventBus.getDefault().post(
                LaunchFragment(
                    CameraFragment::class,
                    bundle,
                    false
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ExpandCard) {
        MainScope().launch {
            getAddressDetailsPanel()?.expand()
        }
    }



    var PROOF_IMAGE = 1

    override fun getParentFragmentTag(): String {
        return ""
    }

    private var mapviewInterface: BeansMapInterface? = null
    var beansDataRenderer: BeansLocationRenderer? = null;
    var beansAddressDataViewmodel: BeansAddressDataViewModel? = null;

    /**
     * A null listener registers nothing. A second listener with the same id replaces the first.
     */
    private fun addMapListener(listener: BeansMapViewListener? = null, id: String) {
        listener?.let {
            mapViewListenerMap[id] = listener
        }
    }

    /**
     * Removal goes by id only; the listener argument is not checked.
     */
    private fun removeMapListener(listener: BeansMapViewListener? = null, id: String) {
        mapViewListenerMap.remove(id)
    }


    private var poiRenderer: PoiRenderer? = null
    /**
     * Keyed by the id in each marker's MarkerDataContainer tag, so per-marker events reach only
     * the listener owning that id.
     */
    private val mapViewListenerMap: HashMap<String, BeansMapViewListener> = HashMap();



}
