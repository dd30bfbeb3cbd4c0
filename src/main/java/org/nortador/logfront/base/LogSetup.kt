/*
 * Configuration holding the minimum level, DEBUG by default; setLogLevel returns an altered copy.
 */
@file:JvmName("LogSetupKt")

package org.nortador.logfront.base

data class LogSetup(val logLevel: LogLevel = LogLevel.DEBUG)

val Setup: LogSetup = LogSetup()

fun LogSetup.setLogLevel(logLevel: LogLevel): LogSetup {
    return this.copy(logLevel = logLevel)
}
