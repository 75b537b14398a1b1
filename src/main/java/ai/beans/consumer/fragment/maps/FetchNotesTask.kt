/*
 * Fetches the address notes for the current route query and publishes the result through the
 * shared holder for the caller to read.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.networking.Envelope
import ai.beans.consumer.networking.getAddressNotes
import ai.beans.consumer.pojo.NoteResponse
import kotlin.jvm.internal.Ref

internal class FetchNotesTask(private val noteResponse: Ref.ObjectRef<Envelope<NoteResponse>?>, private val fragment: BeansSearchMapFragment) {

	suspend fun run() {
		// Requires the view model, its routes and query_id to be non-null.
		noteResponse.element = getAddressNotes(fragment.beansAddressDataViewmodel !!.routes !!.query_id !!)
	}
}
