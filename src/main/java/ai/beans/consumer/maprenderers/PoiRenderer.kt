/*
 * Draws point-of-interest markers on the owner fragment's map and keeps them matched to the POI
 * data held in a shared view model. Map-move events from the default bus and the fragment's own
 * bus ask the view model to fetch POIs for the visible bounds. Once both the map-ready flag and
 * the POI-available flag signal, and the fragment is resumed, markers are reconciled by uuid.
 * plugIn must run first, since it hooks this object to the lifecycle, both buses and the readiness
 * observer.
 */
package ai.beans.consumer.maprenderers

import ai.beans.common.MapMoved
import ai.beans.common.beanbusstation.BeansBusStation
import ai.beans.common.map_renderers.BeansMapRenderer
import ai.beans.common.maps.createMarkerTag
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.deeplinks.parseDeeplink
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.poi.PoiMarkerIcon
import ai.beans.consumer.pojo.POI
import ai.beans.consumer.pojo.PointOfInterestActionType
import ai.beans.consumer.viewmodels.PoiMarkersViewModel

import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.maps.android.ui.IconGenerator

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PoiRenderer(val ownerFragment: BeansFragment, savedStateBundle: Bundle?,) : BeansMapRenderer(ownerFragment, savedStateBundle), LifecycleObserver{
    var poiViewModel: PoiMarkersViewModel? = null
    private var deepLinkHolder: AppLinkDataViewModel? = null
    var multiStateObserver: MultiStateObserver? = null

    /**
     * Markers now on the map, keyed by POI uuid; renderPoiMarkers swaps in a new map on each pass
     * rather than editing this one.
     */
    var poiMarkerHashMap = HashMap<String,BeansMarkerInterface>()
    // Set when a ready signal comes before the screen is resumed; the resume draws it.
    private var renderPending = false


    private fun setInfoWindowAdapter(){
    }


    /**
     * Both view models come from the activity's store, so the renderer shares the same instances
     * with anything else scoped to that activity; the activity and ConsumerApplication.instance
     * must be non-null here or the !! throws.
     */
    init {
        poiViewModel = ViewModelProviders.of(ownerFragment.activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)
        )[PoiMarkersViewModel::class.java]
        deepLinkHolder = ViewModelProviders.of(ownerFragment.activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)
        ).get(AppLinkDataViewModel::class.java)
        // One generator, held in the inherited iconGenerator field, is reused to build every
        // marker icon in renderPoiMarkers.
        iconGenerator = IconGenerator(ownerFragment.context)
    }
    /**
     * Removes every marker from the map and forgets it, so a later render draws those uuids again.
     */
    fun cleanData(){
        for(marker in poiMarkerHashMap.values )
        {
            mapInterface?.removeMarker(marker)
        }
        poiMarkerHashMap.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event : MapMoved){
        Log.d("MAP", "Moved")
        // Only moves that carry a distance ask for data, and bounds must then be non-null; this
        // just requests POIs, while drawing is left to the observer set up in plugIn.
        if(event.distanceMoved != null)
        {
            MainScope().launch {
                poiViewModel?.fetchPOIData(event.bounds!!.northeast, event.bounds!!.southwest)
            }
        }
    }




    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus(){
    }



    override fun plugIn() {
        ownerFragment.lifecycle.addObserver(this)
        // The isRegistered checks let plugIn run more than once, since EventBus throws when the
        // same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this)
        }

        // fragmentId must be non-null; when no bus exists for it, MapMoved arrives only through
        // the default bus.
        val busHandle = BeansBusStation.BusStation.getBus(ownerFragment.fragmentId!!)
        if(busHandle != null)
        {
            if(!busHandle.isRegistered(this))
            {
                busHandle.register(this)
            }
        }
        // Markers are rendered only once both the map is ready and the POI data is available. The
        // observer of an earlier plugIn is dropped, so one signal draws once.
        multiStateObserver?.multiStateIsReady?.removeObservers(ownerFragment.viewLifecycleOwner)
        multiStateObserver = MultiStateObserver().also {
            // Each id names one slot that setObserverFor fills below: 1 for the map-ready flag, 3
            // for POI data.
            it.setStateIds(arrayListOf(1,3))
        }
        // mapInterface and its mapReadyFlag, and the view model's poiDataAvailable, must already
        // exist, or the !! throws.
        multiStateObserver?.setObserverFor(ownerFragment.viewLifecycleOwner, mapInterface?.mapReadyFlag!!, 1)
        multiStateObserver?.setObserverFor(ownerFragment.viewLifecycleOwner, poiViewModel?.poiDataAvailable!!,3)

        multiStateObserver?.multiStateIsReady?.observe(ownerFragment.viewLifecycleOwner,{
            // Ready signals that arrive before the fragment is resumed wait for the resume, so
            // markers are drawn only while the screen is in front.
            if(ownerFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            {
                MainScope().launch {
                    setInfoWindowAdapter()
                    renderPoiMarkers()

                }
            } else renderPending = true
        })
    }
    /**
     * Centres the map on the marker, using 0.0 for a missing latitude or longitude, then acts on
     * the POI stored under the "Main" tag; markers whose tag holds no POI only move the map.
     */
    fun showOptions(marker: BeansMarkerInterface){
        Log.d("MAP","Moved")
        val location: Location = Location("").apply {

            latitude = marker.location.lat ?: 0.0
            longitude = marker.location.lng ?: 0.0
        }
        mapInterface?.setCurrentLocation(location,null,true)
        val data = marker.markerTag?.getDataFromTag("Main")

        if (data is POI) {
            var poi = marker.markerTag?.getDataFromTag("Main") as POI
            // VIEW and UNITCOMPLETE both parse action_url as a deep link into deepLinkHolder,
            // SEARCH posts a search for it, and WEBVIEW opens a web fragment with the URL and the
            // POI name as title; those three need a non-null action_url, and other types do
            // nothing.
            when (poi.action_type) {
                (PointOfInterestActionType.VIEW) -> {
                    val uri = Uri.parse(poi.action_url!!)
                    parseDeeplink(uri, deepLinkHolder!!)
                }
                (PointOfInterestActionType.SEARCH) -> {
                    EventBus.getDefault().post(FireSearch(poi.action_url!!,null,true))
                }
                (PointOfInterestActionType.WEBVIEW) -> {
                    var bundle = Bundle()
                    bundle.putString("URL",poi.action_url)
                    bundle.putString("TITLE",poi.name)
                    EventBus.getDefault().post(LaunchFragment(WebviewFragment::class,bundle,false))
                }
                (PointOfInterestActionType.UNITCOMPLETE) -> {
                    val uri = Uri.parse(poi.action_url!!)
                    parseDeeplink(uri, deepLinkHolder!!)
                }
                else -> {}

            }
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun setListeners(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Clearing the flag before launching means one deferred ready signal draws only on the
        // first resume after it.
        if (renderPending) {
            renderPending = false
            MainScope().launch { renderPoiMarkers() }
        }
    }

    /**
     * Reconciles map markers with poiResponse by uuid and does nothing while there is no response.
     * Example: the map shows A and B, the response holds A and C; A moves from the old map to the
     * new, C is created, B stays in the old map and is removed, and the new map {A, C} takes over.
     */
    suspend fun renderPoiMarkers() {
        Log.d("MAP", "Rendering Markers")

        val newMarkers: HashMap<String, BeansMarkerInterface> = HashMap<String, BeansMarkerInterface>()

        if(poiViewModel!!.poiResponse == null)
            return
        else
        {
            for(poi in poiViewModel!!.poiResponse!!.points_of_interest){

                if(!poiMarkerHashMap.containsKey(poi.uuid))
                {
                    var markerAttributes = BeansMarkerAttributes()
                    // A missing POI location falls back to 0.0 for each coordinate.
                    val iconBitmap = PoiMarkerIcon(ownerFragment.context!!).generateMarkerIcon(iconGenerator!!,poi)
                    markerAttributes.setBitmap(iconBitmap)
                    markerAttributes.setDraggable(false)
                    markerAttributes.setVisible(true)
                    markerAttributes.setLocation(GeoPoint(poi.location?.lat ?: 0.0, poi.location?.lng ?: 0.0))
                    val beansMarker = mapInterface?.createMarker(markerAttributes)
                    if (beansMarker != null) {
                        beansMarker.markerTag = createMarkerTag("Main",poi)
                    }
                    // poi.uuid must be non-null, and a null from createMarker makes the !! throw.
                    newMarkers[poi.uuid!!] = beansMarker!!
                }
                else{
                    // Taking the reused entry out of the old map leaves only markers absent from
                    // the response there for the removal loop.
                    newMarkers[poi.uuid!!]  = poiMarkerHashMap[poi.uuid!!]!!
                    poiMarkerHashMap.remove(poi.uuid!!)
                }

            }

            // Whatever is left in the old map is no longer in the response
            for(uuid in poiMarkerHashMap.keys){
                var staleMarker = poiMarkerHashMap[uuid]
                mapInterface?.removeMarker(staleMarker!!)
            }
            // The old map is dropped only after its leftovers are removed from the map, so no
            // drawn marker is left untracked.
            poiMarkerHashMap = newMarkers
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus(){
        // Leaves both buses and the lifecycle, so nothing keeps the destroyed screen.
        unplug()
    }



}
