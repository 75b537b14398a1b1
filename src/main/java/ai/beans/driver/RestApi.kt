/*
 * Builds an ApiInfo pairing the Volley POST method code with the driver profile endpoint path.
 */
package ai.beans.driver

import com.android.volley.Request

// ------------------- POST -------------------

fun PostUserProfile(){
    val apiCMD = ApiInfo()
    apiCMD.method = Request.Method.POST
    apiCMD.endPoint = "driver/v1/profile"
}
