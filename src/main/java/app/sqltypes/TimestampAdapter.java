/*
 * Handles java.sql.Timestamp by reusing whatever adapter Gson has for java.util.Date. Reading
 * converts the delegate's result to a Timestamp with the same millisecond value. Writing passes
 * the Timestamp straight to the delegate, which accepts it as a Date subclass. The JSON form is
 * therefore whatever that delegate produces.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Timestamp.class
          ? (TypeAdapter<T>) new TimestampAdapter(gson.getAdapter(Date.class)) : null;
    }
  };

  public final TypeAdapter delegate;

  public TimestampAdapter(TypeAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    Date date = (Date) delegate.read(in);
    // A null from the delegate stays null instead of becoming a Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public final void write(JsonWriter out, Object o) throws IOException {
    Timestamp value = (Timestamp) o;
    delegate.write(out, value);
  }
}
