/*
 * Static one-line wrappers for platform calls. They set the lock-screen or home-screen wallpaper
 * from a Bitmap or a stream, configure content-URI triggers on a JobInfo.Builder, and zero a
 * Toolbar's start title margin. IOExceptions from the wallpaper calls reach the caller.
 */
package app.util;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toolbar;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class SystemApiHelper {

    public static void setLockWallpaperBitmap(WallpaperManager manager, Bitmap bitmap) throws IOException {
        // A null crop uses the whole bitmap, and true allows the wallpaper to be backed up.
        // FLAG_LOCK limits the change to the lock screen. The returned wallpaper id is discarded.
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }

    public static void setLockWallpaperStream(WallpaperManager manager, FileInputStream stream) throws IOException {
        // The stream is read but not closed here, so the caller still owns it.
        manager.setStream(stream, null, true, WallpaperManager.FLAG_LOCK);
    }

    public static void applyTriggerContentMaxDelay(JobInfo.Builder builder, long maxDelayMillis) {
        // Caps how long the job may be held back after content changes before it runs.
        builder.setTriggerContentMaxDelay(maxDelayMillis);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        // flags such as TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS extend the trigger to URIs
        // under uri.
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void doNothing() {
    }

    public static void setHomeWallpaperBitmap(WallpaperManager manager, Bitmap bitmap) throws IOException {
        // FLAG_SYSTEM targets the home-screen wallpaper only and leaves the lock screen unchanged.
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void setHomeWallpaperStream(WallpaperManager manager, FileInputStream fileInputStream) throws IOException {
        manager.setStream(fileInputStream, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void applyTriggerContentUpdateDelay(JobInfo.Builder builder, long ms) {
        // Waits this long with no further changes before running, so bursts of changes collapse
        // into one run.
        builder.setTriggerContentUpdateDelay(ms);
    }

    public static void addTriggerContentUriCompat(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void resetToolbarTitleMarginStart(Toolbar toolbar) {
        // Zero puts the title flush against the navigation area or start edge.
        toolbar.setTitleMarginStart(0);
    }
}
