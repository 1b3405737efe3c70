package app.sqltypes;

import gc.e0_2;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends e0_2 {

  public static final jc.a_2 FACTORY = new jc.a_2(5);

  public final e0_2 delegate;

  public TimestampAdapter(e0_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object b(oc.a_2 in) {
    // Only the millisecond value is kept, and a null result stays null.
    Date date = (Date) delegate.b(in);
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public final void c(oc.b_2 out, Object o) {
    Timestamp value = (Timestamp) o;
    // Timestamp extends java.util.Date, so it goes to the delegate unchanged.
    delegate.c(out, value);
  }
}
