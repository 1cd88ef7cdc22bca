/*
 * Click handler for the COLOR_BG row's two buttons. Ordinal 0 passes Image.COLOR_BG and any other
 * ordinal passes Image.GALLERY_BG to the adapter's onColorSelected. When that callback is null,
 * the click does nothing.
 */
package app.ui.background

import android.view.View
import com.syrovio.keyboard.data.model.Image

class BackgroundClickListener(val owner: BackgroundAdapter, val ordinal: Int) : View.OnClickListener {
  @Suppress("UNCHECKED_CAST")
  override fun onClick(view: View) = when (ordinal) {
    0 -> {
      with(owner.onColorSelected as Function1<Image, Unit>?) {
        return@with if (this != null) this(Image.COLOR_BG) else Unit
      }
    }

    else -> {
      with(owner.onColorSelected as Function1<Image, Unit>?) {
        return@with if (this != null) this(Image.GALLERY_BG) else Unit
      }
    }
  }

}
