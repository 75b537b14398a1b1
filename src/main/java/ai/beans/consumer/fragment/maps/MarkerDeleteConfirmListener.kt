package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.networking.Envelope
import ai.beans.consumer.pojo.MarkerNoteResponse

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

/**
 * Dialog click listener for a marker.
 */
internal class MarkerDeleteConfirmListener(private val marker: BeansMarkerInterface,
                                           private val ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>) : DialogInterface.OnClickListener {

    /**
     * Forwards the dialog and button index unchanged; the shared ref lets the delete handler read
     * the notes envelope loaded earlier.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        onMarkerDeleteConfirmed(marker, ref, di, i)
    }
}

/** Nothing builds the delete dialog yet; confirming it only closes it. */
internal fun onMarkerDeleteConfirmed(marker: BeansMarkerInterface, ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>, di: DialogInterface, i: Int) {
    di.dismiss()
}
