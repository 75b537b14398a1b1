/*
 * Wraps each call on the shared BEANS_CONSUMER_API service in a suspend function that always
 * returns an Envelope of the expected type. Every function runs the same three steps: make the
 * request inside try, turn an IOException into ApiResponse.handleResponse(null, Envelope()), then
 * return the body on HTTP 200 or pass the response and its body to handleResponse otherwise.
 * BEANS_CONSUMER_API is read with !!, so it must be set before any of these functions runs, or the
 * call throws NullPointerException. Only IOException is caught here; any other exception thrown by
 * the request reaches the caller.
 */
package ai.beans.consumer.networking

import ai.beans.common.networking.ApiResponse
import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.push_notifications.PushSettings
import ai.beans.consumer.networking.BeansConsumerNetworkService.BEANS_CONSUMER_API
import ai.beans.consumer.pojo.AddressSuggestionsResponse
import ai.beans.consumer.pojo.AddressUnitsResponse
import ai.beans.consumer.pojo.ConsumerDetails
import ai.beans.consumer.pojo.ImageUploadResponse
import ai.beans.consumer.pojo.MarkerData
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNoteResponse
import ai.beans.consumer.pojo.NoteItem
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.pojo.RouteList
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse
import ai.beans.consumer.pojopojo.POIResponse

import java.io.IOException

import okhttp3.MultipartBody

/**
 * Sends both ids to the service in the order markerId, queryId and returns the updated
 * MarkerNoteResponse envelope.
 */
suspend fun deleteMarkerNotes(markerId: String, queryId: String): Envelope<MarkerNoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.deleteMarkerNotes(markerId, queryId)
    } catch (e: IOException) {
        // A failed transport leaves no response to inspect, so handleResponse gets null plus a
        // freshly built empty Envelope; whatever it fills in comes from handleResponse.
        return ApiResponse.handleResponse(null, Envelope())
    }

    // Only exactly 200 counts as success: a 201 or 204 takes the handleResponse branch too, with
    // whatever body() parsed. On 200 the body must be non-null, since !! throws otherwise.
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
        )
}

/**
 * The Void type means a successful envelope carries no typed payload, only what Envelope itself
 * holds.
 */
suspend fun deletePushToken(token: String): Envelope<Void> {
    val response = try {
        BEANS_CONSUMER_API!!.deletePushToken(token)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Reads the notes stored under queryId; postAddressNotes writes to the same queryId and returns
 * the same NoteResponse type.
 */
suspend fun getAddressNotes(queryId: String): Envelope<NoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getAddressNotes(queryId)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
        )
}

/**
 * center is sent as its toString() text, so the request sees whatever format GeoPoint prints, and
 * a null center sends null. showHistory defaults to false when callers omit it.
 */
suspend fun getAddressSuggestions(address: String, center: GeoPoint?, showHistory: Boolean = false): Envelope<AddressSuggestionsResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getAutoCompleteSuggestions(address,center?.toString(), showHistory)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Unlike getAddressSuggestions, center is passed as the GeoPoint object itself, not stringified;
 * unit may be null.
 */
suspend fun getConsumerRoute(address: String, unit:String?, center: GeoPoint?): Envelope<RouteList> {
    val response = try {
        BEANS_CONSUMER_API!!.getConsumerRoute(address, unit, center)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
        )
}

/**
 * The service call takes no arguments; the ConsumerDetails it returns has the same type that
 * postDriverInfo sends and receives.
 */
suspend fun getDriverInfo(userId: String): Envelope<ConsumerDetails> {
    val response = try {
        BEANS_CONSUMER_API!!.getDriverInfo()
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Takes no input; the service decides which marker data to return.
 */
suspend fun getMarkerInfo(): Envelope<MarkerData> {
    val response = try {
        BEANS_CONSUMER_API!!.getMarkerInfo()
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Backed by the service's getMarkerListForSearchedLocation call, yet typed as MarkerNoteResponse,
 * the same type the post, update and delete marker-note functions return.
 */
suspend fun getMarkerNotesForSearchedLocation(queryId : String): Envelope<MarkerNoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getMarkerListForSearchedLocation(queryId)

    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
    )
}

/**
 * Passes bNE and nSW to the service in that order; swapping the two arguments changes the request.
 */
suspend fun getPointsOfInterest(bNE: GeoPoint, nSW: GeoPoint): Envelope<POIResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getPointsOfInterest(bNE, nSW)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Returns the same DeliveryProofsResponse type that postOrderProof returns after a post.
 */
suspend fun getProofs(): Envelope<DeliveryProofsResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getProofs()
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * includeInaccurateResults defaults to true, the opposite default from showHistory in
 * getAddressSuggestions; unit may be null.
 */
suspend fun getUnitsForAddress(address: String, unit: String?, includeInaccurateResults: Boolean = true): Envelope<AddressUnitsResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.getAddressUnits(address, unit, includeInaccurateResults)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * notesMap is forwarded as given, each key mapping to a list of NoteItem; an empty map is still
 * sent.
 */
suspend fun postAddressNotes(queryId: String, notesMap: HashMap<String, ArrayList<NoteItem>>): Envelope<NoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.postAddressNotes(queryId, notesMap)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
    )
}

suspend fun postDriverInfo(userDetails: ConsumerDetails): Envelope<ConsumerDetails> {
    val response = try {
        BEANS_CONSUMER_API!!.postDriverInfo(userDetails)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Takes the same arguments and returns the same type as postMarkerOverrides; the two differ only
 * in the service call they make.
 */
suspend fun postMarkerNotes(queryId: String, notesMap: HashMap<String, ArrayList<MarkerNoteData>>): Envelope<MarkerNoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.postMarkerNotes(queryId, notesMap)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Same shape as postMarkerNotes, but goes through the service's postMarkerOverrides call.
 */
suspend fun postMarkerOverrides(queryId: String, notesMap: HashMap<String, ArrayList<MarkerNoteData>>): Envelope<MarkerNoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.postMarkerOverrides(queryId, notesMap)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * filePart must already be a built multipart part; this function only forwards it and returns the
 * upload result.
 */
suspend fun postNoteImage(filePart: MultipartBody.Part): Envelope<ImageUploadResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.postNoteImage(filePart)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
            response,
            response.body()
    )
}

suspend fun postOrderProof(proofsMap: HashMap<String, ArrayList<DeliveryOrder>>): Envelope<DeliveryProofsResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.postOrderProofs(proofsMap)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }
    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

suspend fun postPushToken(token: String): Envelope<Void> {
    val response = try {
        // A new PushSettings from its no-argument constructor is built on every call and sent with
        // the token, so no settings persist between calls.
        val settings = PushSettings()
        BEANS_CONSUMER_API!!.postPushToken(token, settings)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * The map is forwarded unchanged to postTripTrackingId; its keys and values are whatever the
 * caller put in.
 */
suspend fun postTripTrackerId(id: HashMap<String, String>): Envelope<Void> {
    val response = try {
        BEANS_CONSUMER_API!!.postTripTrackingId(id)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}

/**
 * Combines the markerId and queryId used by deleteMarkerNotes with the notesMap shape used by
 * postMarkerNotes.
 */
suspend fun updateMarkerNotes(markerId: String, queryId: String, notesMap: HashMap<String, ArrayList<MarkerNoteData>>): Envelope<MarkerNoteResponse> {
    val response = try {
        BEANS_CONSUMER_API!!.updateMarkerNotes(markerId, queryId, notesMap)
    } catch (e: IOException) {
        return ApiResponse.handleResponse(null, Envelope())
    }

    return if (response?.code() == 200) response.body()!! else ApiResponse.handleResponse(
        response,
        response.body()
    )
}
