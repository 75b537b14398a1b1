/*
 * Holds four nullable auth strings plus extra_info, which is outside the constructor.
 */
package ai.beans.common.UserSession

data class AuthResponse(
        val auth_token: String?,
        val auth_expiration: String?,
        val refresh_token: String?,
        val buid: String?,
) {

    /**
     * Excluded from data-class equals, hashCode, copy and toString; only this class can assign it.
     */
    var extra_info: User? = null
        private set
}
