package ai.beans.consumer.networking

import ai.beans.common.application.BeansApplication
import ai.beans.common.networking.ApiResponse
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ConsumerNetworkInterceptorTest {

    @Test
    fun noSignedInUserGivesTheAuthFailureEnvelopeWithoutSending() {
        FirebaseAuth.getInstance().signOut()
        // Nothing listens on this address: the interceptor must answer before anything is sent.
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:9/")
            .client(OkHttpClient.Builder().addInterceptor(ConsumerNetworkInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { it.run() }
            .build()
            .create(BeansConsumerApi::class.java)

        val response = runBlocking { api.getMarkerInfo() }
        val envelope = ApiResponse.handleResponse(response, response.body())

        assertEquals(401, response.code())
        assertFalse(envelope.success)
        assertEquals("Firebase_auth_failure", envelope.error?.code)
    }
}
