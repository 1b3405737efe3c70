/*
 * Holds the permission name arrays to request, one per API level, in a class that cannot be
 * instantiated.
 */
package media;

/**
 * The storage permissions asked before a wallpaper is saved or shared, by API level.
 */
public final class MediaPermissions {
    public static final String[] PERMISSIONS_API_33 = {"android.permission.READ_MEDIA_IMAGES"};
    public static final String[] PERMISSIONS_API_31 = {"android.permission.READ_EXTERNAL_STORAGE"};

    private MediaPermissions() {
    }
}
