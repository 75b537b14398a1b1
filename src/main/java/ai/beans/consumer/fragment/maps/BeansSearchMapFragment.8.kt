package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.widgets.camera.CameraCaptureResults
import ai.beans.consumer.R
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.events.SetNavPreferences
import ai.beans.consumer.events.ShowCard
import ai.beans.consumer.events.ShowDataEntryDialog
import ai.beans.consumer.events.ShowNotesDialog
import ai.beans.consumer.events.ShowSearchFragment
import ai.beans.consumer.events.ShowUnitSearchFragment
import ai.beans.consumer.events.TriggerNavigation
import ai.beans.consumer.pojo.IconItem
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNotePoints
import ai.beans.consumer.pojo.MarkerNoteResponse
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import ai.beans.consumer.widgets.DataCollectorDialog
import ai.beans.consumer.widgets.NotesDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that shows a map with a welcome panel and an address details panel, and turns bus events
 * into dialogs, panel changes and navigation intents.
 */
class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener,
    BeansMapFragmentInterface {
    private var mapviewInterface: BeansMapInterface? = null
    private var welcomePanel: BeansWelcomePanel? = null
    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    private var userSelectedLoc: LatLng? = null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    private var cameraCaptureResults: CameraCaptureResults? = null

    internal var beansAddressDataViewmodel: BeansAddressDataViewModel? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SetNavPreferences) {
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowCard){
        MainScope().launch {
            if(beansAddressDataViewmodel?.currentAddressSuggestion != null) {
                getAddressDetailsPanel()?.collapse()
            }else {
                getWelcomePanel()?.expand()
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowDataEntryDialog){
        MainScope().launch {
            // Showing a dialog after the state is saved would throw, so the event is dropped in
            // that case.
            if(!isStateSaved) {
                val dataCollectorDialog = DataCollectorDialog()
                if (event.note != null) {
                    dataCollectorDialog.note = event.note
                }
                dataCollectorDialog.queryId = beansAddressDataViewmodel?.routes?.query_id
                dataCollectorDialog.noteType = event.type
                // Both dialog kinds share the "notes" tag; fragmentManager must be non-null while
                // the fragment is attached.
                dataCollectorDialog.show(fragmentManager!!, "notes")
            }
        }
    }


    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowNotesDialog){
        MainScope().launch {
            if(!isStateSaved) {
                val dataCollectorDialog = NotesDialog()
                dataCollectorDialog.note = event.note
                dataCollectorDialog.queryId = beansAddressDataViewmodel?.routes?.query_id
                dataCollectorDialog.show(fragmentManager!!, "notes")
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowSearchFragment){
        MainScope().launch {
            // Callbacks the view model drives during setupRoutes, so the listener must be set
            // before that call.
            val trigger = object : BeansAddressDataViewModel.Event1 {
                override fun addressPredefined(address: String) {
                    MainScope().launch {
                        // A predefined address clears the old routes and unit flag, so stale
                        // results are not shown for the new address.
                        beansAddressDataViewmodel?.currentAddressSuggestion = address
                        beansAddressDataViewmodel?.routes = null
                        beansAddressDataViewmodel?.setHasUnitData(false)

                        // When both the event address and its search result are non-null,
                        // setAddressFull runs twice and the search result is the last value set.
                        event.address?.let { beansAddressDataViewmodel?.setAddressFull(it) }
                        event.searchAddressToResult()?.let {
                            beansAddressDataViewmodel?.setAddressFull(
                                it
                            )
                        }
                        getWelcomePanel()?.progressBarStatusLayout?.visibility =
                            GONE

                        getWelcomePanel()?.navigationCta?.visibility = GONE
                        getWelcomePanel()?.reportNotesCta?.visibility = GONE
                    }
                }

                override fun searchCancelled() {
                    // With no routes to fall back to, cancelling wipes the whole selection;
                    // otherwise the suggestion reverts to the address of the routes already
                    // loaded.
                    if (beansAddressDataViewmodel?.routes == null) {
                        beansAddressDataViewmodel?.qrcode = null
                        beansAddressDataViewmodel?.currentAddressSuggestion = null
                        beansAddressDataViewmodel?.currentUnitSuggestion = null
                        beansAddressDataViewmodel?.setHasUnitData(false)
                    } else {
                        beansAddressDataViewmodel?.currentAddressSuggestion =
                            beansAddressDataViewmodel?.routes?.address
                        // The unit flag follows whether the loaded routes carry a non-empty unit.
                        beansAddressDataViewmodel?.setHasUnitData(!TextUtils.isEmpty(beansAddressDataViewmodel?.routes?.unit))
                    }
                }

                override fun dataFound() {
                    // The callback can run after the fragment is detached; without a context the
                    // string lookup cannot be done.
                    if (context == null) {
                        return
                    }
                    val routes = beansAddressDataViewmodel?.routes ?: return
                    beansAddressDataViewmodel?.currentAddressSuggestion = routes.address
                    getMainActivity()?.beansNotificationUtil?.error(
                        context?.getString(
                            R.string.query_data_available_for_address
                        )
                    )
                }
            }
            beansAddressDataViewmodel?.setInterface1(trigger)
            beansAddressDataViewmodel?.setupRoutes()

        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowUnitSearchFragment){
        MainScope().launch {
            // A unit search only applies on top of loaded routes; with none, the event is ignored.
            if (beansAddressDataViewmodel?.routes == null) return@launch
            beansAddressDataViewmodel?.routes = null
            beansAddressDataViewmodel?.setHasUnitData(false)
            event.address?.let { beansAddressDataViewmodel?.setAddressFull(it) }
            event.searchUnitToResult()?.let { beansAddressDataViewmodel?.setAddressFull(it) }
            getWelcomePanel()?.progressBarStatusLayout?.visibility = GONE
            getWelcomePanel()?.navigationCta?.visibility = GONE
            getWelcomePanel()?.reportNotesCta?.visibility = GONE
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: TriggerNavigation){
        MainScope().launch {
            // Navigation needs loaded routes; without them the event does nothing.
            if (beansAddressDataViewmodel?.routes != null) {
                val poi = beansAddressDataViewmodel?.routes?.navigationPoint


                // The preference picks between a Google Maps turn-by-turn intent and a copilot
                // deep link.
                if(ApplicationPrefs.useGoogleMapsForNavigation()) {

                    // Navigation target for Google Maps
                    val mapIntentUri: Uri = Uri.parse(
                        "google.navigation:q=" +
                                beansAddressDataViewmodel?.routes?.navigationPoint?.latitudeAsString() +
                                "," +
                                beansAddressDataViewmodel?.routes?.navigationPoint?.longitudeAsString()
                    )

                    val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri)

                    // Make the Intent explicit by setting the Google package
                    mapIntent.setPackage("com.google.android.apps.maps")

                    // The intent is started only when some activity on the device resolves it, so
                    // a missing Google Maps app does nothing instead of throwing.
                    if (mapIntent.resolveActivity(context!!.packageManager) != null) {
                        startActivity(mapIntent)
                    }
                }else {
                    // The resource string is a format pattern filled with the address, latitude
                    // and longitude, in that order; a null part is formatted as the text "null".
                    val deeplink: String = String.format(
                        getString(R.string.nestle_deeplink),
                        beansAddressDataViewmodel?.routes?.address,
                        poi?.latitudeAsString(),
                        poi?.longitudeAsString()

                    )
                    val url = "copilot://options?type=STOPS&action=ADDNEXTSTOP&stop=$deeplink"


                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)

                    // Without a handler for the copilot scheme, startActivity throws; the
                    // exception is swallowed so a missing app does not crash the screen.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: IconItem){
        val noteData = MarkerNoteData()
        noteData.type = event.type
        noteData.point = MarkerNotePoints()
        // Requires userSelectedLoc to be set before an IconItem event arrives; a null value throws
        // here.
        noteData.point!!.lat = userSelectedLoc!!.latitude
        noteData.point!!.lng = userSelectedLoc!!.longitude
        createCustomMarker(noteData, true)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerNoteResponse){
        renderMarkerNotesForAddress(event)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(note: NoteResponse) {
        MainScope().launch {
          getAddressDetailsPanel()?.note = note
        }
    }

    /**
     * The map is paused before the fragment's own pause, mirroring resume, where the fragment
     * resumes first.
     */
    override fun onPause() {
        mapviewInterface?.onLifecycleOwnerPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        getMainActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mapviewInterface?.onLifecycleOwnerResume()

        // The map is set up again on each resume while a view exists.
        if(view != null) {
            setupMap();
        }



    }

    /**
     * Only non-null suggestions are saved, so a missing "ADDRESS" or "UNIT" key means there was
     * none.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (beansAddressDataViewmodel?.currentAddressSuggestion != null) {
            outState.putString("ADDRESS", beansAddressDataViewmodel?.currentAddressSuggestion)
        }
        if (beansAddressDataViewmodel?.currentUnitSuggestion != null) {
            outState.putString("UNIT", beansAddressDataViewmodel?.currentUnitSuggestion)
        }
    }

    override fun onStop() {
        super.onStop()
        mapviewInterface?.onLifecycleOwnerStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed
        // rather than outliving it.
        customMarkerImagesViewModel?.isNewDataAvailable?.observe(viewLifecycleOwner, newDataObserver(this))
        cameraCaptureResults?.imageCaptureResult?.observe(viewLifecycleOwner, captureResultObserver(this))
    }

}

internal class captureResultObserver(private val parent: BeansSearchMapFragment) : Observer<Map.Entry<Int, Bitmap?>?> {
    override fun onChanged(value: Map.Entry<Int, Bitmap?>?) {
        // A null entry means no capture result has been posted yet, so there is nothing to show.
        if(value == null) return; // just started now, no results observed yet.

        // A null bitmap means the capture failed; the loading state is still cleared so the panel
        // does not stay in progress.
        if(value.value == null) {
            // failed
            parent.getAddressDetailsPanel()?.setIsLoading(!Constants.LOADING_IN_PROGRESS);
        }else {
            val d = BitmapDrawable(parent.resources, value.value)
            parent.getAddressDetailsPanel()?.setIsLoading(!Constants.LOADING_IN_PROGRESS);
            parent.getAddressDetailsPanel()?.setThumbnailImage(d)
        }
    }

}


/**
 * Observer that ignores every update it receives.
 */
internal fun newDataObserver(parent: BeansSearchMapFragment): Observer<Void> {
    return Observer { _ -> ;
    }
}
