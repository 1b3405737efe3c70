/*
 * Holds the base Uri for Firebase Storage, parsed once at class load.
 */
package storage;

import android.net.Uri;

public abstract class StorageConstants {

   public static final Uri BASE_URL = Uri.parse("https://firebasestorage.googleapis.com/v0");

}
