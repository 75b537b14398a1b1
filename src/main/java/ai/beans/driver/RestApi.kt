package ai.beans.driver

// ------------------- POST -------------------

fun PostUserProfile(){
    // The endpoint path is relative, written without a leading slash.
    val apiCMD = ApiInfo()
    apiCMD.method = 1
    apiCMD.endPoint = "driver/v1/profile"
}
