/*
 * Checks when the class loads whether java.sql.Date exists. If it does, the class exposes the Gson
 * factories for SQL date, time and timestamp; otherwise all three stay null, so callers must check
 * available first.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeFactories {

  public static final boolean available;

  static {
    boolean reflectiveAccess = false;
    try {
      Class.forName("java.sql.Date");
      reflectiveAccess = true;
    } catch (ClassNotFoundException ignored) {
    }

    available = reflectiveAccess;
  }

  public static final TypeAdapterFactory timestampFactory;
  public static TypeAdapterFactory dateFactory;
  public static TypeAdapterFactory timeFactory;

  static {
    // This block depends on the earlier block having already set available, because static
    // initializers run in source order.
    if (available) {
      new SqlDateType(Date.class, 0);
      new SqlDateType(Timestamp.class, 1);

      dateFactory = DateAdapter.FACTORY;
      timeFactory = TimeAdapter.FACTORY;
      timestampFactory = TimestampAdapter.FACTORY;
    } else {
      timestampFactory = null;
      dateFactory = null;
      timeFactory = null;
    }
  }
}
