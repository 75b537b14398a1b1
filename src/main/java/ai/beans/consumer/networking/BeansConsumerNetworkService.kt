package ai.beans.consumer.networking

import ai.beans.common.init.LibInit
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class provides the singleton implementation of BeansConsumerApi
 * which is used by various classes in our repository as a means to retrieve
 * data from our backend
 */
object BeansConsumerNetworkService {

    var BEANS_CONSUMER_API: BeansConsumerApi? = null

    /**
     * Runs once on first access of this object; LibInit.networkInterceptor must already be set, or
     * the !! throws and the object fails to initialise.
     */
    init {

        val httpClientBuilder = OkHttpClient.Builder().apply {
            // callTimeout bounds the whole call, including redirects and body transfer, so a call
            // can take up to 300 seconds in total.
            callTimeout(300, TimeUnit.SECONDS)
            connectTimeout(300, TimeUnit.SECONDS)
            readTimeout(300, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            // Attach the network interceptor supplied at library initialisation
            addInterceptor(LibInit.networkInterceptor!!)
        }

        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("beans.api.url") ?: "https://api2.routing-service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build()

        // Assigned once here, so after initialisation succeeds this is never null.
        BEANS_CONSUMER_API = retrofit.create(BeansConsumerApi::class.java)
    }
}
