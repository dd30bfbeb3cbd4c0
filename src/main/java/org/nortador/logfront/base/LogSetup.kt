package org.nortador.logfront.base

/**
 * DEBUG is the lowest level, so the default lets every event through.
 */
data class LogSetup(val logLevel: LogLevel = LogLevel.DEBUG)
