package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, so WallpaperManager cannot even be initialised on the SDK 35 jar without it.
 */
public final class WallpaperDescription {
}
