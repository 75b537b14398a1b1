/*
 * Adapts a dialog's cancel callback to onMarkerDeleteCancelled, keeping the marker and the shared
 * response reference given at construction.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.networking.Envelope
import ai.beans.consumer.pojo.MarkerNoteResponse

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

class MarkerDeleteCancelListener(private val marker: BeansMarkerInterface,
                                 private val ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>) : DialogInterface.OnCancelListener{




    override fun onCancel(di: DialogInterface?) {
        onMarkerDeleteCancelled(marker,ref,di)
    }


}

/** Nothing builds the delete dialog yet; cancelling it only closes it. */
internal fun onMarkerDeleteCancelled(marker: BeansMarkerInterface, ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>, di: DialogInterface?) {
    // The safe call lets this be invoked with a null dialog, in which case nothing is dismissed.
    di?.dismiss()
}
