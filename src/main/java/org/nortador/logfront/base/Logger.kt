/*
 * Tagged loggers publish into one shared flow: each level method checks its level against the
 * companion's setup threshold and, when it passes, emits a LogEvent to collectors of logs. With
 * replay zero, collectors see only events emitted after they subscribe.
 */
package org.nortador.logfront.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Logger private constructor(private val tag: String) {
    companion object {
        var setup: LogSetup = Setup

        /**
         * Ten buffer slots with DROP_OLDEST let tryEmit always succeed without suspending; lagging
         * collectors lose the oldest events.
         */
        private val _logs = MutableSharedFlow<LogEvent>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val logs: SharedFlow<LogEvent> = _logs.asSharedFlow()

        fun setup(setup: LogSetup? = null) {
            setup?.let { Logger.setup = it }
        }

        fun getInstance(name: String) = Logger(name)

        private fun log(logLevel: LogLevel, tag: String, message: String) {
            // Enum order decides: with an INFO threshold, DEBUG is dropped while INFO, WARN and
            // ERROR pass.
            if (logLevel >= setup.logLevel) {
                _logs.tryEmit(LogEvent(logLevel, tag, message))
            }
        }

        private fun log(logLevel: LogLevel, tag: String, message: String, throwable: Throwable) {
            if (logLevel >= setup.logLevel) {
                _logs.tryEmit(LogEvent(logLevel, tag, message, throwable))
            }
        }
    }

    fun debug(message: String) = log(LogLevel.DEBUG, tag, message)

    fun info(message: String) = log(LogLevel.INFO, tag, message)

    fun warn(message: String) = log(LogLevel.WARN, tag, message)

    fun error(message: String) = log(LogLevel.ERROR, tag, message)

    fun error(message: String, throwable: Throwable) =
        log(LogLevel.ERROR, tag, message, throwable)
}
