/*
 * Logging contract with one method per severity, each receiving the level, the message and a
 * throwable.
 */
package app.logging;

import app.logging.core.LogLevel;
import app.logging.core.LogMessage;

public interface LogSink {
    void d(LogLevel level, LogMessage message, Throwable throwable);

    void e(LogLevel level, LogMessage message, Throwable throwable);

    void i(LogLevel level, LogMessage message, Throwable throwable);

    void w(LogLevel level, LogMessage message, Throwable throwable);
}
