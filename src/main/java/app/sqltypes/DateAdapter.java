/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using one shared
 * SimpleDateFormat with a month-name, day and year pattern in the default locale. The factory
 * hands out a fresh adapter only for that exact class. Both read and write lock the adapter while
 * they use the formatter, because SimpleDateFormat keeps mutable parse state.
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

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
          // Returning null tells Gson that this factory does not handle the type, so other
          // factories are tried; subclasses of this Date do not match.
          return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateAdapter() : null;
        }
      };

  public final SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public final Object read(JsonReader in) throws IOException {
    // token code 9 marks a JSON null
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      long millis;
      synchronized (this) {
        millis = formatter.parse(s).getTime();
      }
      return new Date(millis);
    } catch (ParseException e) {
      // The original ParseException and the JSON path are kept, so a bad string can be traced to
      // its place in the input.
      throw new JsonSyntaxException(
          "Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object o) throws IOException {
    Date value = (Date) o;
    if (value == null) {
      out.nullValue();
      return;
    }
    String s;
    synchronized (this) {
      s = formatter.format(value);
    }
    out.value(s);
  }
}
