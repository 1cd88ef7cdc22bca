/*
 * Holds a labelled width and height pair, writes them to a parcel as a string and two floats, and
 * derives their ratio.
 */
package app.ratio

import android.os.Parcel
import android.os.Parcelable

class AspectRatio : Parcelable {

    // 标签 比例名称
    val label: String?

    // 宽度 比例值
    var width: Float

    // 高度 比例值
    var height: Float

    constructor(label: String?, width: Float, height: Float) {
        this.label = label
        this.width = width
        this.height = height
    }

    // 比例值：宽高比
    val ratio: Float
        get() = if (width == 0f || height == 0f) {
            // Zero is checked before -1, so width 0 with height -1 gives 0; for example, 16 by 9
            // gives about 1.78.
            0f
        } else if (width == -1f || height == -1f) {
            -1f
        } else {
            width / height
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = AspectRatioCreator()
        @JvmField
        var pool: ArrayList<*>? = null
    }

}
