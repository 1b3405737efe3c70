package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogLevelCompanion {

	public LogLevelCompanion(DefaultConstructorMarker marker) {
		this();
	}

	// IMPORTANT: This must (and probably will) break if the order of the
	// members of the LogLevel enum is changed.

	public final LogLevel fromInt(int value) {
		// value is the ordinal, 0 for NONE up to 6 for VERBOSE. Anything else throws
		// ArrayIndexOutOfBoundsException.
		return LogLevel.values()[value];
	}

	private LogLevelCompanion() {
	}
}
