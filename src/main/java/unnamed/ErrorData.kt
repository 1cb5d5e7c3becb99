package unnamed

import androidx.media3.common.PlaybackException

/**
 * An error the player shows: a code the user can quote and the message behind it.
 */
class ErrorData(val code: String, val message: String?, val cause: Throwable? = null) {

    constructor(exception: PlaybackException) : this("PM-100", exception.errorCodeName, exception)

    companion object {

        @JvmField
        val playerNotInitialized = ErrorData("PM-100", "player not initialized")

        @JvmStatic
        fun missingMediaItem(): ErrorData = ErrorData("PM-100", "no media item to play")

        @JvmStatic
        fun generic(): ErrorData = ErrorData("PM-100", null)
    }
}
