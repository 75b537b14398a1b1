package ai.beans.stubserver

/**
 * One stand-in API server per test sandbox, started on first use. The app's network services read
 * beans.api.url once, when they are first built, so every test of the sandbox shares this server
 * (use a user of your own to keep state apart).
 */
object TestApiServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("beans.api.url", it.url()) }
    }
}
