package app.sqltypes;

import gc.e0_2;
import gc.u;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TimeAdapter extends e0_2 {

  public static final jc.a_2 FACTORY =
      new jc.a_2(4);

  /**
   * hh is a 12-hour clock, so the AM/PM marker a is needed to recover the hour; its text follows
   * the default locale.
   */
  public final SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public final Object b(oc.a_2 in) {
    // token code 9 marks a JSON null
    if (in.E0() == 9) {
      in.A0();
      return null;
    }
    String s = in.C0();
    try {
      // The shared SimpleDateFormat is not thread-safe, so both parsing and formatting lock this
      // adapter.
      synchronized (this) {
        long millis = formatter.parse(s).getTime();
        return new Time(millis);
      }
    } catch (ParseException e) {
      throw new u(
          "Failed parsing '" + s + "' as SQL Time; at path " + in.R(true), e);
    }
  }

  @Override
  public final void c(oc.b_2 out, Object o) {
    Time value = (Time) o;
    if (value == null) {
      out.r0();
      return;
    }
    String timeString;
    synchronized (this) {
      timeString = formatter.format(value);
    }
    out.y0(timeString);
  }
}
