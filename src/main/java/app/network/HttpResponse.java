/*
 * Carries the result of one HTTP call: the status code, the body text, any error thrown, and
 * optional retry hints. isSuccess judges the status code alone.
 */
package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HttpResponse {
  public HttpResponse(int statusCode, String payload, Throwable throwable, Integer retryAfterSeconds, Integer retryLimit) {
    this.statusCode = statusCode;
    this.payload = payload;
    this.throwable = throwable;
    this.retryAfterSeconds = retryAfterSeconds;
    this.retryLimit = retryLimit;
  }

  /**
   * Bits of defaultsMask replace arguments with null: 4 clears throwable, 8 clears
   * retryAfterSeconds and 16 clears retryLimit. For example, a mask of 24 keeps throwable and
   * nulls both retry fields.
   */
  public /* synthetic */ HttpResponse(int statusCode, String payload, Throwable throwable, Integer retryAfterSeconds, Integer retryLimit, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
    this(statusCode, payload, (defaultsMask & 4) != 0 ? null : throwable, (defaultsMask & 8) != 0 ? null : retryAfterSeconds, (defaultsMask & 16) != 0 ? null : retryLimit);
  }

  private final int statusCode;

  public final int getStatusCode() {
    return statusCode;
  }

  private final String payload;

  public final String getPayload() {
    return payload;
  }

  private final Throwable throwable;

  public final Throwable getThrowable() {
    return throwable;
  }

  private final Integer retryAfterSeconds;

  public final Integer getRetryAfterSeconds() {
    return retryAfterSeconds;
  }

  private final Integer retryLimit;

  public final Integer getRetryLimit() {
    return retryLimit;
  }

  /**
   * Only 200, 201, 202 and 304 count as success, so 204, or any 3xx other than 304, is treated as
   * a failure.
   */
  public final boolean isSuccess() {
    return statusCode == 200 || statusCode == 202 || statusCode == 304 || statusCode == 201;
  }
}
