/*
 * Rebuilds a `PanoramaWallpaperSetting` from a Parcel by reading a single string, which must not
 * be null.
 */
package app.wallpaper.panorama

import android.os.Parcel
import android.os.Parcelable
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting

class PanoramaSettingCreator : Parcelable.Creator<PanoramaWallpaperSetting> {
    override fun createFromParcel(source: Parcel): PanoramaWallpaperSetting {
        return PanoramaWallpaperSetting(source.readString()!!)
    }

    override fun newArray(size: Int): Array<PanoramaWallpaperSetting?> {
        return arrayOfNulls(size)
    }
}
