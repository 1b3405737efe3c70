/*
 * Contract for reading and changing the logging and alert thresholds.
 */
package app.logging;

public interface LogSettings {
	 LogLevel getLogLevel();

	 void setLogLevel(LogLevel logLevel);

	 LogLevel getAlertLevel();

	 void setAlertLevel(LogLevel alertLevel);
}
