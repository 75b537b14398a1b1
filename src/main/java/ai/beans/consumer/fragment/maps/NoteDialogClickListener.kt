/*
 * Adapts a dialog button click to onNoteDialogConfirmed. The listener keeps the shared response
 * reference, the marker and the fragment from construction, and passes them on with the dialog and
 * the clicked button index.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.networking.Envelope
import ai.beans.consumer.pojo.MarkerNoteResponse

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

internal class NoteDialogClickListener(private val ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>,
                                            private val marker: BeansMarkerInterface,
                                            private val fragment: BeansSearchMapFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        onNoteDialogConfirmed(ref, marker, fragment, di, i)
    }
}

/** Nothing builds the note dialog yet; its button only closes it. */
internal fun onNoteDialogConfirmed(ref: Ref.ObjectRef<Envelope<MarkerNoteResponse>?>, marker: BeansMarkerInterface, fragment: BeansSearchMapFragment, di: DialogInterface, i: Int) {
    // The button index i is not checked, so every button of the dialog ends by dismissing it.
    di.dismiss()
}
