/*
 * Tests the logger through the shared Logger.logs stream. Each test logs inside collected, which
 * subscribes a collector before the logging block runs and returns what that collector gathered.
 * The level set by Logger.setup is global, so the setup test restores the default Setup
 * afterwards.
 */
package org.nortador.logfront.base

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

class LoggerTest {
    private fun collected(block: () -> Unit): List<LogEvent> = runBlocking {
        val events = mutableListOf<LogEvent>()
        // UNDISPATCHED starts the collector at once, so it is subscribed before block emits
        // anything; started later, it would miss those events.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { Logger.logs.toList(events) }
        block()
        // Emitting does not suspend here, so events queue up; yield lets the collector drain them
        // before it is cancelled.
        yield()
        collector.cancel()
        events
    }

    private fun logEachLevel(logger: Logger) = collected {
        logger.debug("d")
        logger.info("i")
        logger.warn("w")
        logger.error("e")
    }

    @Test
    fun eachLevelReachesCollectorWithTagAndMessage() {
        val events = logEachLevel(Logger.getInstance("levels"))
        assertEquals(
            listOf(LogLevel.DEBUG to "d", LogLevel.INFO to "i", LogLevel.WARN to "w", LogLevel.ERROR to "e"),
            events.map { it.logLevel to it.message }
        )
        assertTrue(events.all { it.tag == "levels" && it.throwable == null })
    }

    @Test
    fun errorCarriesItsThrowable() {
        val cause = IllegalStateException("cause")
        val event = collected { Logger.getInstance("errors").error("failed", cause) }.single()
        assertEquals(LogLevel.ERROR to "failed", event.logLevel to event.message)
        assertSame(cause, event.throwable)
    }

    @Test
    fun setupDropsLevelsBelowTheChosenOneForExistingLoggers() {
        val logger = Logger.getInstance("setup")
        try {
            Logger.setup(Setup.setLogLevel(LogLevel.WARN))
            // The test expects a call with no Setup, or with null, to keep the WARN level set just
            // before.
            Logger.setup()
            Logger.setup(null)
            assertEquals(listOf("w", "e"), logEachLevel(logger).map { it.message })
            Logger.setup(Setup)
            assertEquals(listOf("d", "i", "w", "e"), logEachLevel(logger).map { it.message })
        } finally {
            Logger.setup(Setup)
        }
    }

    @Test
    fun logsReplaysNothingAndDropsOldestPastTenUntaken() {
        val logger = Logger.getInstance("stream")
        logger.info("before collecting")
        // Twelve events are emitted before the collector resumes. The test expects only the newest
        // ten, 3 to 12, and nothing logged before subscribing.
        val events = collected { (1..12).forEach { logger.info("$it") } }
        assertEquals((3..12).map { "$it" }, events.map { it.message })
    }
}
