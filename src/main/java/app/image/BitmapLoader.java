/*
 * Contract for turning a path plus a Context into a Bitmap, with one shared int constant.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapLoader {
    int DEFAULT_CODE = 0;
    Bitmap loadBitmap(Context context, String path);
}
