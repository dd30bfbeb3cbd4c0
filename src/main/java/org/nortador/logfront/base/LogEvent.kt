/*
 * Immutable record of one log emission, carrying an optional throwable.
 */
package org.nortador.logfront.base

class LogEvent(
    val logLevel: LogLevel,
    val tag: String,
    val message: String,
    val throwable: Throwable? = null,
)
