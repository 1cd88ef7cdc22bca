package keyboard

import android.os.Parcel
import android.os.Parcelable
import com.syrovio.keyboard.data.model.Image
import com.syrovio.wallpaper.data.model.Lock

/**
 * Reads an Image in the order Image.writeToParcel writes it: url, thumb, title, then a 0/1 flag
 * and, when 1, the lock inline.
 */
class ImageCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(source: Parcel): Image {
        val url = source.readString()!!
        val thumb = source.readString()
        val title = source.readString()
        val lock = if (source.readInt() == 0) null else Lock.CREATOR.createFromParcel(source)
        return Image(url, thumb, title, lock)
    }

    override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
}
