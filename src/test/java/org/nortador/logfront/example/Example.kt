/*
 * Prints every log event from a collector started before any logging, after setting INFO as the
 * lowest level, so the debug line is dropped and the error prints with its exception.
 */
package org.nortador.logfront.example

import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.nortador.logfront.base.LogLevel
import org.nortador.logfront.base.Logger
import org.nortador.logfront.base.Setup
import org.nortador.logfront.base.setLogLevel

fun main() = runBlocking {
    val printer = launch(start = CoroutineStart.UNDISPATCHED) {
        Logger.logs.collect { event ->
            println("${event.logLevel} ${event.tag}: ${event.message}" + (event.throwable?.let { " ($it)" } ?: ""))
        }
    }
    Logger.setup(Setup.setLogLevel(LogLevel.INFO))
    val logger = Logger.getInstance("example")
    logger.debug("not printed: DEBUG is below INFO")
    logger.info("started")
    logger.warn("disk almost full")
    logger.error("save failed", IOException("disk full"))
    // yield lets the printer drain the queued events before it is cancelled.
    yield()
    printer.cancel()
}
