/*
 * Pairs a version number with a NameIndexMap for parceling. writeToParcel writes the version as
 * field 1 and the map as field 2 between the header calls of AppState.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.remote.IndexedCreator;
import s6.SafeParcelableBase;
import t5.AppState;

public final class MapHolder extends SafeParcelableBase {
  public static final Parcelable.Creator<MapHolder> CREATOR = new IndexedCreator(13);
  public final int version;
  public final NameIndexMap map;

  public MapHolder(int version, NameIndexMap map) {
    this.version = version;
    this.map = map;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = AppState.beginObjectHeader(20293, parcel);
    AppState.writeInt(parcel, 1, version);
    AppState.writeParcelable(parcel, 2, map, flags, false);
    // finishObjectHeader takes the value returned by beginObjectHeader, so every field write must
    // happen between these two calls.
    AppState.finishObjectHeader(header, parcel);
  }

  /**
   * Shorthand constructor that fixes the version at 1.
   */
  public MapHolder(NameIndexMap map) {
    this.version = 1;
    this.map = map;
  }
}
