/*
 * Holds nullable consumer and driver UserDetails plus a whitelist flag defaulting to false.
 */
package ai.beans.common.UserSession

class User {
    var consumer_info: UserDetails? = null
    var driver_info: UserDetails? = null
    var is_whitelisted = false
}
