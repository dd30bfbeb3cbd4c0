@file:JvmName("LogSetupKt")

package org.nortador.logfront.base

val Setup: LogSetup = LogSetup()

/**
 * Returns a new LogSetup; the receiver, including Setup, stays unchanged.
 */
fun LogSetup.setLogLevel(logLevel: LogLevel): LogSetup {
    return this.copy(logLevel = logLevel)
}
