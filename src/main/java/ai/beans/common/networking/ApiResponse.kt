package ai.beans.common.networking

import com.google.gson.Gson
import retrofit2.Response

/**
 * Turns a failed call into an Envelope with success = false and an error: a network failure when
 * there is no response, else the error of the Envelope in the error body (or the HTTP status).
 */
object ApiResponse {
    private val gson = Gson()

    fun <T> handleResponse(response: Response<Envelope<T>>?, body: Envelope<T>?): Envelope<T> {
        // With no parsed body a fresh Envelope is used, so a value always comes back.
        val envelope = body ?: Envelope()
        envelope.success = false
        if (response == null) {
            envelope.error = ApiError().apply {
                code = "network_failure"
                message = "The server could not be reached"
            }
            return envelope
        }
        // An unreadable or non-JSON error body is ignored rather than thrown.
        val errorEnvelope = try {
            response.errorBody()?.string()?.let { gson.fromJson(it, Envelope::class.java) }
        } catch (e: Exception) {
            null
        }
        // Prefers the server's error, then any error the body already had, then the HTTP status,
        // e.g. code "404" with its message.
        envelope.error = errorEnvelope?.error ?: envelope.error ?: ApiError().apply {
            code = response.code().toString()
            message = response.message()
        }
        return envelope
    }
}
