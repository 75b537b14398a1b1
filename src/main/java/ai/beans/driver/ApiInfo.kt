/*
 * Holds an endpoint path and a request method code for one API call.
 */
package ai.beans.driver

class ApiInfo {
    var endPoint: String? = null
    var method: Int? = null
}
