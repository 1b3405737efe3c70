package app.welridex;

/**
 * Builder for {@link StringKeyedMap}.
 */
public final class StringKeyedMapBuilder extends com.google.protobuf.e0_2 {
  public StringKeyedMapBuilder() {
    super(StringKeyedMap.getDefaultInstance());
  }

  /**
   * Puts the value into the map under the given key.
   */
  public final void putEntry(
      ProtoValue value,
      java.lang.String key) {
    if (key == null) { throw new java.lang.NullPointerException(); }
    if (value == null) { throw new java.lang.NullPointerException(); }
    d();
    StringKeyedMap.getMutableEntryMap((StringKeyedMap) b)
        .put(key, value);
  }
}
