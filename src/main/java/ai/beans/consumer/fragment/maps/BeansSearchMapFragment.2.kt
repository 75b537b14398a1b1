package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.ObservableData
import ai.beans.common.utils.deleteLocalImage
import ai.beans.consumer.R
import ai.beans.consumer.pojo.BeansMapMarkerInfo
import ai.beans.consumer.pojo.ImageUploadResponse
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNotePoints
import ai.beans.consumer.pojo.MarkerNoteResponse
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansMarkerPanel
import android.app.AlertDialog
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class BeansSearchMapFragment
    :
    BeansFragment(),
    BeansMapViewListener,
    BeansMapFragmentInterface {

    private var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null

    private var confirmButtonContainer: RelativeLayout? = null
    private var markerPanel: BeansMarkerPanel? = null
    private var currentDeliveryOrder: DeliveryOrder? = null

    private fun onCustomMarkerImagesChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
        // Both the view model and its markerData must be set when this runs, otherwise the !!
        // throws. With no icons the panel is left as it is.
        fragment.customMarkerImagesViewModel!!.markerData!!.let { markerData ->
            markerData.icons?.let {
                fragment.markerPanel?.initMarkerList(it)
            }
        }
    }

    private fun onMarkerDataReady(fragment: BeansSearchMapFragment, data: ObservableData) {

        // Each event is handled only once. If it has already been consumed, nothing is loaded.
        val _origin: String = data.contentIfNotHandled ?: return
        MainScope().launch {
            loadMarkerData(_origin, fragment)
        }


    }

    private fun renderMarkerNotesForAddress(markerResponse: MarkerNoteResponse?) {
        // A null response, a null list or an empty list renders no markers.
        markerResponse?.items?.let { markers ->
            if (markers.isNotEmpty()) {
                for (data: MarkerNoteData in markers) {
                    createCustomMarker(data)

                }
            }
        }
    }

    private fun saveMarkerNote(mapMarker: BeansMarkerInterface) {
        mapMarker.markerTag?.let { tag ->
            if (getDataFromTag(tag, "Main") is BeansMapMarkerInfo) {
                val markerInfo: BeansMapMarkerInfo = getDataFromTag(tag, "Main") as BeansMapMarkerInfo
                // Captured before the dialog opens so the cancel paths can restore the pre-drag
                // position. A missing location falls back to 0.0, 0.0.
                val oldPosition = GeoPoint(
                    markerInfo.location?.lat ?: 0.0,
                    markerInfo.location?.lng ?: 0.0
                )
                // Without a query_id the change cannot be saved, so the marker goes back to its
                // old position at once and no dialog is shown.
                beansAddressDataViewmodel?.routes?.query_id?.let { query_id ->
                    val builder = AlertDialog.Builder(parentFragment?.context)
                    // Cancel, back or an outside tap all return the marker to its old spot. Only
                    // Save keeps the dragged position on the map.
                    builder.setNegativeButton("Cancel") { _, _ ->
                        mapMarker.setLocation(oldPosition)
                    }
                    builder.setOnCancelListener { _ ->
                        mapMarker.setLocation(oldPosition)
                    }
                    builder.setPositiveButton("Save") { _, _ ->
                        var markerNoteData = MarkerNoteData()
                        markerNoteData.type = markerInfo.type.toString()
                        markerNoteData.point = MarkerNotePoints()
                        markerNoteData.point!!.lat = mapMarker.location?.lat ?: 0.0
                        markerNoteData.point!!.lng = mapMarker.location?.lng ?: 0.0
                        var markerNoteMap: MutableMap<String, Any>? = HashMap<String, Any>()
                        var markerNoteMarkers: MutableList<MarkerNoteData>? =
                            ArrayList<MarkerNoteData>()

                        markerNoteMarkers?.add(markerNoteData)
                        // The request body is {"items": [note]} and always holds a single note.
                        markerNoteMap?.put("items", markerNoteMarkers!!)
                        MainScope().launch {
                            sendMarkerNote(
                                mapMarker,
                                markerInfo,
                                this@BeansSearchMapFragment,
                                markerNoteMap
                            )
                        }


                    }
                    builder.setTitle("Save New Location")
                    builder.setMessage("Are you sure you want to move this marker to a new location?")
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                    // The button colours can only be changed after show(), because getButton has
                    // no button before that.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(
                            parentFragment?.resources?.getColor(R.color.colorInfoWindowText)!!
                        ) // to set postive button color
                    val neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    neg.setTextColor(parentFragment?.resources?.getColor(R.color.colorInfoWindowText)!!)

                    // to set margin between buttons
                    val negLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    negLayoutParams.setMargins(0, 0, 20, 0)
                    neg.layoutParams = negLayoutParams

                } ?: run {

                    mapMarker.setLocation(oldPosition)
                }
            } else if (getDataFromTag(tag, "Main") is MarkerNoteData) {

                var markerNoteData: MarkerNoteData = getDataFromTag(tag, "Main") as MarkerNoteData
                var updateMarkerNoteData = MarkerNoteData()
                updateMarkerNoteData.type = markerNoteData.type
                updateMarkerNoteData.point = MarkerNotePoints()
                updateMarkerNoteData.point!!.lat = mapMarker.location?.lat ?: 0.0
                updateMarkerNoteData.point!!.lng = mapMarker.location?.lng ?: 0.0
                updateMarkerNoteData.text = markerNoteData.title
                // Carrying the marker_id over makes this an update of the existing note rather
                // than a new one. The title is sent as the note's text.
                updateMarkerNoteData.marker_id = markerNoteData.marker_id
                var markerNoteMap: MutableMap<String, Any>? = HashMap<String, Any>()
                var markerNoteMarkers: MutableList<MarkerNoteData>? =
                    ArrayList<MarkerNoteData>()

                markerNoteMarkers?.add(updateMarkerNoteData)
                markerNoteMap?.put("items", markerNoteMarkers!!)
                MainScope().launch {
                    sendMarkerNoteUpdate(
                        mapMarker,
                        markerNoteData,
                        this@BeansSearchMapFragment,
                        markerNoteMap
                    )
                }
            }
        }
    }

    private suspend fun saveProofImage(imageFile: String) {
        // Saving needs both routes and a current address suggestion. Without either it returns
        // before the HUD is shown.
        if (beansAddressDataViewmodel?.routes == null) return
        if (beansAddressDataViewmodel?.currentAddressSuggestion == null) return

        showHUD("Saving Proof Image")

        /*
         * Upload image file
         */
        val imageFileResponseObj: Ref.ObjectRef<Envelope<ImageUploadResponse>> =
            Ref.ObjectRef()
        MainScope().async(Dispatchers.IO) {
            uploadImageFile(imageFileResponseObj, this@BeansSearchMapFragment, imageFile)
        }.await()

        // remove the image file
        deleteLocalImage(imageFile)

        // Upload the new delivery proof
        val imageFileDataResponse: Envelope<ImageUploadResponse>? = imageFileResponseObj.element
        // The delivery proof is posted only when the image upload reports success and returns a
        // URL. On any failure this step is skipped, yet the success HUD below is still shown.
        imageFileDataResponse?.takeIf { it.success == true }?.data?.url?.let { url ->
            val proofUploadResponse: Envelope<DeliveryProofsResponse>? =
                uploadDeliveryProofWithImage(url)
            proofUploadResponse?.let {
                if (it.success) {
                    it.data?.orders?.let { orders ->
                        if (orders.size == 1) {
                            currentDeliveryOrder = orders[0]
                        }
                    }

                }

            }
        }

        // Hide HUD
        hideHUD()
        showSuccessHUD("Proof Uploaded!")

        // Delay for a while and then hide
        MainScope().async {
            waitForProofUpload()
        }.await()
        hideHUD()
    }



    private fun shouldShowConfirmViewWithAnim(shouldShow: Boolean?) {
        // A null argument throws here. The visibility checks mean the animation plays only when
        // the state actually changes.
        if (shouldShow!!) {
            if (confirmButtonContainer?.visibility != View.VISIBLE) {

                confirmButtonContainer?.visibility = View.VISIBLE
                val slideUp =
                    AnimationUtils.loadAnimation(context, R.anim.slide_down_animation)
                confirmButtonContainer?.startAnimation(slideUp)
            }
        } else {
            if (confirmButtonContainer?.visibility == View.VISIBLE) {
                confirmButtonContainer?.visibility = View.INVISIBLE
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_animation)
                confirmButtonContainer?.startAnimation(slideUp)
            }
        }
    }

}
