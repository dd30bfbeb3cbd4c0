/*
 * Severity levels; declaration order sets the threshold comparison used by Logger.
 */
package org.nortador.logfront.base

enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
