package ai.beans.common.networking

/**
 * The wrapper of every API answer: {"success": …, "data": …, "error": {"code", "message"}}.
 */
class Envelope<T> {
    /**
     * Defaults to false, so a body without "success" counts as failed.
     */
    var success: Boolean = false
    var data: T? = null
    var error: ApiError? = null
}

class ApiError {
    var code: String? = null
    var message: String? = null
}
