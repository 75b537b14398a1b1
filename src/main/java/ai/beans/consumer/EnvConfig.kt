/*
 * Holds app-wide constants: the configuration name, the API base URL, the auth realm, and one
 * shared network interceptor instance.
 */
package ai.beans.consumer

import ai.beans.consumer.networking.ConsumerNetworkInterceptor

class EnvConfig {
	companion object {
		const val CONFIG = "Production"
		const val API_SERVER = "https://api.example" //API SERVER.
		const val FIREBASE_AUTH_REALM = "beans-consumer"
		val INTERCEPTOR = ConsumerNetworkInterceptor()
	}
}
