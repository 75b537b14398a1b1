package ai.beans.common.networking

import ai.beans.common.UserSession.AuthResponse
import ai.beans.common.init.LibInit
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST

interface BeansCommonApi {
    /** Signs in the user that the network interceptor's credentials name. */
    @POST("auth/v1/token")
    fun auth(): Call<Envelope<AuthResponse>>
}

/**
 * The library's API, built on first access from what init() was given; the system property
 * beans.api.url, when set, replaces the server.
 */
object BeansCommonNetworkService {

    var BEANS_API: BeansCommonApi? = null

    /**
     * Runs once, on first access to this object, so LibInit must be set up first; without
     * beans.api.url a null apiServer throws here.
     */
    init {
        val httpClient = OkHttpClient.Builder().apply {
            // Limits the whole call to five minutes, covering connect, send and read.
            callTimeout(300, TimeUnit.SECONDS)
            LibInit.networkInterceptor?.let { addInterceptor(it) }
        }.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("beans.api.url") ?: LibInit.apiServer!!)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        BEANS_API = retrofit.create(BeansCommonApi::class.java)
    }
}
