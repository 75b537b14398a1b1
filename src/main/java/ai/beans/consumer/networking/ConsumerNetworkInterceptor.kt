/*
 * Adds Firebase sign-in credentials and app headers to each outgoing request, or answers the
 * request itself with a 401 when no token can be obtained. intercept blocks on the ID-token task,
 * rebuilds the URL through setupDefaultQueryParams and the headers through setupDefaultHeaders,
 * and then passes the new request down the chain. When a token cannot be obtained, it builds the
 * response locally: the JSON body is an Envelope carrying an ApiError, so callers can parse it the
 * same way as a server error.
 */
package ai.beans.consumer.networking

import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.AppInfo
import ai.beans.common.networking.ApiError
import ai.beans.common.networking.Envelope
import ai.beans.common.application.BeansApplication
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.ExecutionException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ConsumerNetworkInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        var originalHttpUrl = originalRequest.url

        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val newRequest: Request
            try {
                // getIdToken(false) reuses the cached token while it is still valid instead of
                // forcing a refresh. Tasks.await blocks this thread until the task ends and throws
                // ExecutionException if the task failed.
                val task = user.getIdToken(false)
                val result = Tasks.await<GetTokenResult>(task)

                if (result.token == null) {
                    return buildFirebaseAuthErrorResponse(chain.request())
                }

                originalHttpUrl = setupDefaultQueryParams(originalHttpUrl).build()
                newRequest = setupDefaultHeaders(result.token!!, originalHttpUrl, originalRequest)
            } catch (e: FirebaseException ) {
                return buildFirebaseAuthErrorResponse(chain.request())
            } catch (e: ExecutionException) {
                // Task failures arrive wrapped, so the cause's message is logged when one exists.
                // The request still receives the 401 response.
                if (e.cause != null && e.cause!!.message != null) {
                    Log.d("Network Exception", e.cause!!.message!!)
                } else {
                    Log.d("Network Exception", "oops!")
                }
                return buildFirebaseAuthErrorResponse(chain.request())
            }
            return chain.proceed(newRequest)
        } else {
            // With no signed-in user, the request never reaches the network.
            return buildFirebaseAuthErrorResponse(chain.request())
        }
    }

    private fun buildFirebaseAuthErrorResponse(request: Request): Response {
        val gson = Gson()
        val res = Envelope<ApiError>()
        val e = ApiError()
        e.code = "Firebase_auth_failure"
        e.message= "Please logout and login"
        res.error = e
        // The same ApiError is set as both error and data, so it is found whichever field the
        // caller reads.
        res.data = e
        return Response.Builder()
                .code(401)
                .protocol(Protocol.HTTP_2)
                .message("Dummy response")
                .body(ResponseBody.create(null,gson.toJson(res)))
                .request(request)
                .build()
    }

    protected fun setupDefaultHeaders(
            firebase_token: String, url: HttpUrl,
            original: Request): Request {

        val info = AppInfo(context = BeansApplication.instance?.applicationContext!!)
        val requestBuilder = original.newBuilder()
        requestBuilder.addHeader("x-beansai-auth-provider", "FIREBASE")
        requestBuilder.addHeader("x-beansai-auth-realm", "beans-consumer")
        requestBuilder.addHeader("x-beansai-purchased-product-filter", "true")
        requestBuilder.addHeader("Authorization", "Bearer $firebase_token")
        // user-id and assignee-code are added only when the session holds a value, and the group
        // id is trimmed of surrounding whitespace before it is sent.
        val userId = UserSession.getUserId()
        if (userId != null) {
            requestBuilder.addHeader("user-id", userId)
        }
        val groupId = UserSession.getUserGroupId()
        if (groupId != null) {
            requestBuilder.addHeader("assignee-code", groupId.trim())
        }
        requestBuilder.addHeader("User-Agent", info.getUserAgent()!!)

        // The URL from setupDefaultQueryParams replaces the request's URL, and every other part of
        // the original request is kept.
        requestBuilder.url(url)
        return requestBuilder.build()
    }

    protected fun setupDefaultQueryParams(originalHttpUrl: HttpUrl): HttpUrl.Builder {
        val info = AppInfo(context = BeansApplication.context!!)
        return originalHttpUrl.newBuilder()
    }
}
