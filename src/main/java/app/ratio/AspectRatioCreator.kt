package app.ratio

import android.os.Parcel
import android.os.Parcelable

/**
 * AspectRatio's creator. Reads the fields in
 * the order writeToParcel writes them: label, width, height.
 */
class AspectRatioCreator : Parcelable.Creator<AspectRatio> {

    override fun newArray(size: Int): Array<AspectRatio?> {
        return arrayOfNulls<AspectRatio>(size)
    }

    override fun createFromParcel(p: Parcel): AspectRatio {
        return AspectRatio(p.readString(), p.readFloat(), p.readFloat())
    }
}
