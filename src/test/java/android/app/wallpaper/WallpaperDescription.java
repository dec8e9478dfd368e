/*
 * Host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the
 * SDK 35 jar lacks; without it the WallpaperManager that a wallpaper engine asks for cannot load.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
