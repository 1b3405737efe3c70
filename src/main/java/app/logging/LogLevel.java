/*
 * Log severities from NONE to VERBOSE; fromInt looks up a level by ordinal.
 */
package app.logging;

public enum LogLevel {
	NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE;

	public static final LogLevelCompanion Companion  = new LogLevelCompanion(null);

	public static final LogLevel fromInt(int value) {
		return Companion.fromInt(value);
	}
}
