/*
 * Converts java.sql.Time values to and from JSON strings for Gson, on a 12-hour clock with an
 * AM/PM marker. The factory builds an adapter only for Time itself, and both directions lock the
 * adapter while they use the shared formatter. JSON null maps to Java null in each direction. A
 * string that cannot be parsed becomes a JsonSyntaxException naming the string and its JSON path.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TimeAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
          return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeAdapter() : null;
        }
      };

  /**
   * The pattern has no date fields, so a parsed value's date comes from the formatter's defaults
   * and only the time of day survives a round trip.
   */
  public final SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public final Object read(JsonReader in) throws IOException {
    // token code 9 marks a JSON null
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        long millis = formatter.parse(s).getTime();
        return new Time(millis);
      }
    } catch (ParseException e) {
      throw new JsonSyntaxException(
          "Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object o) throws IOException {
    Time value = (Time) o;
    if (value == null) {
      out.nullValue();
      return;
    }
    String timeString;
    synchronized (this) {
      timeString = formatter.format(value);
    }
    out.value(timeString);
  }
}
