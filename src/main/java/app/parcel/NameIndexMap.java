/*
 * Keeps a two-way lookup between names and integer indexes, built from a list of NameIndexEntry
 * and written back as such a list. The constructor fills a HashMap and a SparseArray in one pass.
 * writeToParcel rebuilds the entries from the HashMap alone.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.remote.IndexedCreator;
import s6.SafeParcelableBase;
import t5.AppState;
import w6.ValueConverter;

public final class NameIndexMap extends SafeParcelableBase implements ValueConverter {
  public static final Parcelable.Creator<NameIndexMap> CREATOR = new IndexedCreator(14);
  public final int version;
  public final HashMap nameToIndex;
  public final SparseArray indexToName;

  public NameIndexMap(ArrayList<NameIndexEntry> entries, int version) {
    this.version = version;
    this.nameToIndex = new HashMap();
    this.indexToName = new SparseArray();
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      NameIndexEntry entry = entries.get(i);
      String name = entry.name;
      int index = entry.index;
      // Later entries overwrite earlier ones: entries (a,1) and (a,2) give nameToIndex {a=2} but
      // indexToName {1=a, 2=a}, and a repeated index keeps only its last name.
      nameToIndex.put(name, index);
      indexToName.put(index, name);
    }
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = AppState.beginObjectHeader(20293, parcel);
    AppState.writeInt(parcel, 1, version);
    // Entries follow HashMap key order, which need not match the input order, and indexToName is
    // not written at all.
    ArrayList<NameIndexEntry> entries = new ArrayList();
    Set<String> keys = this.nameToIndex.keySet();
    for (String key : keys) {
      entries.add(new NameIndexEntry(key, ((Integer) nameToIndex.get(key)).intValue()));
    }
    AppState.writeTypedList(parcel, 2, entries, false);
    AppState.finishObjectHeader(header, parcel);
  }
}
