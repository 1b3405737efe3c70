package app.sqltypes;

import gc.e0_2;
import gc.u;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateAdapter extends e0_2 {

  public static final jc.a_2 FACTORY =
      new jc.a_2(3);

  /**
   * Month names follow the default locale, so text written under one locale may fail to parse
   * under another.
   */
  public final SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public final Object b(oc.a_2 in) {
    // token code 9 marks a JSON null
    if (in.E0() == 9) {
      in.A0();
      return null;
    }
    String s = in.C0();
    try {
      long millis;
      // The shared SimpleDateFormat is not thread-safe, so both parsing and formatting lock this
      // adapter.
      synchronized (this) {
        millis = formatter.parse(s).getTime();
      }
      return new Date(millis);
    } catch (ParseException e) {
      throw new u(
          "Failed parsing '" + s + "' as SQL Date; at path " + in.R(true), e);
    }
  }

  @Override
  public final void c(oc.b_2 out, Object o) {
    Date value = (Date) o;
    if (value == null) {
      out.r0();
      return;
    }
    String s;
    synchronized (this) {
      s = formatter.format(value);
    }
    out.y0(s);
  }
}
