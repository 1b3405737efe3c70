/*
 * Holds a shared LogFormatter tagged PhoneskyVerificationUtils for verification logging.
 */
package app.play;

import e3.LogFormatter;

public abstract class VerificationLog {
  public static final LogFormatter LOG = new LogFormatter("PhoneskyVerificationUtils", 2);
}
