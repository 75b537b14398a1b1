/*
 * Declares the consumer backend calls as suspend Retrofit functions, so each must be called from a
 * coroutine, and Retrofit builds the HTTP request from the annotations on each one. Every call
 * returns a Response wrapping an Envelope, so callers check the HTTP status first and then read
 * the envelope's payload or error. Notes, marker notes, proofs and the profile each pair a GET
 * that reads with a POST to the same path that writes. Notes, markers and overrides all take a
 * query_id, and callers pass the same value to reach the same search.
 */
package ai.beans.consumer.networking

import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.push_notifications.PushSettings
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
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface provides the consumer endpoints to our backend
 * It uses retrofit annotations to define routes to the backend
 */
interface BeansConsumerApi {

    /**
     * Reads the profile into ConsumerDetails; the POST below sends a ConsumerDetails body as JSON
     * to the same path.
     */
    @GET("consumer/v2/user/profile")
    suspend fun getDriverInfo(): Response<Envelope<ConsumerDetails>>

    @POST("consumer/v2/user/profile")
    suspend fun postDriverInfo(@Body body: ConsumerDetails): Response<Envelope<ConsumerDetails>>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so unit and origin
     * may be omitted. GeoPoint is written using its string form. The measurement-system header is
     * "IMPERIAL" unless the caller passes another value.
     */
    @GET("consumer/v2/search/beans")
    suspend fun getConsumerRoute(@Query("address") address: String,
                                 @Query("unit") unit: String?,
                                 @Query("origin") center: GeoPoint?,
                                 @Header("measurement-system") system: String = "IMPERIAL"): Response<Envelope<RouteList>>

    /**
     * The Boolean header is sent as the text "true" or "false", and a null center is left out of
     * the URL.
     */
    @GET("consumer/v2/search/auto-complete")
    suspend fun getAutoCompleteSuggestions(@Query("address") address: String,
                                   @Query("center") center: String?,
                                   @Header("search-history") showHistory: Boolean): Response<Envelope<AddressSuggestionsResponse>>

    @GET("consumer/v2/search/unit-complete")
    suspend fun getAddressUnits(@Query("address") address: String,
                        @Query("unit") unit: String?,
                        @Header("include-inaccurate-results") includeInaccurateResults: Boolean): Response<Envelope<AddressUnitsResponse>>

    @GET("consumer/v2/search/notes")
    suspend fun getAddressNotes(@Query("query_id") query_id: String): Response<Envelope<NoteResponse>>


    /**
     * Gson serializes the map as a JSON object whose keys are the map keys and whose values are
     * arrays of notes.
     */
    @POST("consumer/v2/search/notes")
    suspend fun postAddressNotes(@Query("query_id") query_id: String,
                                @Body feedback_note_items: HashMap<String, ArrayList<NoteItem>>): Response<Envelope<NoteResponse>>

    /**
     * The caller builds the MultipartBody.Part, which carries its own field name, file name and
     * content type.
     */
    @Multipart
    @POST("image/v2/upload")
    suspend fun postNoteImage(@Part image: MultipartBody.Part): Response<Envelope<ImageUploadResponse>>

    @GET("consumer/v2/search/poi")
    suspend fun getPointsOfInterest(@Query("topLeft") topLeft: GeoPoint,
                                    @Query("bottomRight") bottomRight: GeoPoint): Response<Envelope<POIResponse>>

    @GET("consumer/v2/search/notes/markers")
    suspend fun getMarkerListForSearchedLocation(@Query("query_id") query_id: String): Response<Envelope<MarkerNoteResponse>>

    @POST("consumer/v2/search/notes/markers")
    suspend fun postMarkerNotes(@Query("query_id") query_id: String,
                               @Body marker_note_items: HashMap<String, ArrayList<MarkerNoteData>>): Response<Envelope<MarkerNoteResponse>>


    /**
     * Retrofit URL-encodes markerId into the {markerId} segment. Update uses the same path with
     * POST and also needs the query_id.
     */
    @DELETE("consumer/v2/search/notes/markers/{markerId}")
    suspend fun deleteMarkerNotes(@Path("markerId") markerId: String,
                                  @Query("query_id") query_id: String): Response<Envelope<MarkerNoteResponse>>


    @POST("consumer/v2/search/notes/markers/{markerId}")
    suspend fun updateMarkerNotes(@Path("markerId") markerId: String, @Query("query_id") query_id: String,
                                  @Body marker_note_items: HashMap<String, ArrayList<MarkerNoteData>>): Response<Envelope<MarkerNoteResponse>>

    @GET("consumer/v2/search/notes/markers/info")
    suspend fun getMarkerInfo(): Response<Envelope<MarkerData>>

    /**
     * Envelope<Void> means no payload is read back, so success shows only in the HTTP status and
     * the envelope's error.
     */
    @POST("consumer/v2/mileagetracking")
    suspend fun postTripTrackingId(@Body id: HashMap<String, String>): Response<Envelope<Void>>

    @POST("consumer/v2/search/overrides")
    suspend fun postMarkerOverrides(@Query("query_id") query_id: String,
                                   @Body marker_note_items: HashMap<String, ArrayList<MarkerNoteData>>): Response<Envelope<MarkerNoteResponse>>

    @GET("consumer/v1/proofs/orders")
    suspend fun getProofs(): Response<Envelope<DeliveryProofsResponse>>

    @POST("consumer/v1/proofs/orders")
    suspend fun postOrderProofs(
        @Body proofs_orders: HashMap<String, ArrayList<DeliveryOrder>>
    ): Response<Envelope<DeliveryProofsResponse>>

    /**
     * The registration token goes into the path and is URL-encoded, and PushSettings is sent as
     * the JSON body.
     */
    @POST("notifications/v1/provider/fcm/tokens/{registration-token}")
    suspend fun postPushToken(@Path("registration-token") token: String, @Body settings: PushSettings): Response<Envelope<Void>>

    @DELETE("/consumer/v1/device/tokens/{registration-token}")
    suspend fun deletePushToken(@Path("registration-token") token: String): Response<Envelope<Void>>
}
