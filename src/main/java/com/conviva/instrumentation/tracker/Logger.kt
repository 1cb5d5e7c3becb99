package com.conviva.instrumentation.tracker

/**
 * Singleton; Java calls Logger.log directly, but must pass a tag.
 */
object Logger {
    // Logging is disabled; messages are discarded.
    @JvmStatic
    fun log(tag: String?=null, message: String) {
    }
}
