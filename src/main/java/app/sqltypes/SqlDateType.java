/*
 * Gson date type that turns a parsed java.util.Date into a java.sql.Date or a Timestamp, depending
 * on kind. The millisecond time is kept in both cases.
 */
package app.sqltypes;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Date type that turns a parsed date into java.sql.Date (kind 0) or Timestamp (kind 1).
 */
public final class SqlDateType extends DefaultDateTypeAdapter.DateType<Date> {
  public final int kind;

  public SqlDateType(Class dateClass, int kind) {
    super(dateClass);
    this.kind = kind;
  }

  @Override
  protected final Date deserialize(Date date) {
    // Only kind 0 gives java.sql.Date. Every other kind gives Timestamp, and both carry the same
    // millisecond value from getTime.
    return kind == 0 ? new java.sql.Date(date.getTime()) : new Timestamp(date.getTime());
  }
}
