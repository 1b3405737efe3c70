/*
 * Records one name-to-index pair with a version number. NameIndexMap uses these records to build
 * its lookup tables and to write itself out. writeToParcel emits version, name and index as fields
 * 1, 2 and 3 between the header calls.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.remote.IndexedCreator;
import s6.SafeParcelableBase;
import t5.AppState;

public final class NameIndexEntry extends SafeParcelableBase {
  public static final Parcelable.Creator<NameIndexEntry> CREATOR = new IndexedCreator(15);
  public final int version;
  public final String name;
  public final int index;

  public NameIndexEntry(int version, String name, int index) {
    this.version = version;
    this.name = name;
    this.index = index;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = AppState.beginObjectHeader(20293, parcel);
    AppState.writeInt(parcel, 1, version);
    AppState.writeString(parcel, 2, this.name, false);
    AppState.writeInt(parcel, 3, index);
    AppState.finishObjectHeader(header, parcel);
  }

  /**
   * NameIndexMap.writeToParcel builds its entries through this constructor, so serialized entries
   * always carry version 1.
   */
  public NameIndexEntry(String name, int index) {
    version = 1;
    this.name = name;
    this.index = index;
  }
}
