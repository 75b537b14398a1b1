package ai.beans.common.init

import okhttp3.Interceptor

/**
 * What the app hands the library at start: the API server and the interceptor that every request
 * of the library's network services goes through.
 */
object LibInit {
    /**
     * Both are null until init runs.
     */
    var apiServer: String? = null
    var networkInterceptor: Interceptor? = null
}

/**
 * Each call overwrites both values.
 */
fun init(apiServer: String, networkInterceptor: Interceptor) {
    LibInit.apiServer = apiServer
    LibInit.networkInterceptor = networkInterceptor
}
