/*
 * Stateless callback that, given a preview holder, resumes the KeyboardBackgroundView cast from
 * binding.i and then the LED of the KeyboardPreviewView cast from binding.v; INSTANCE is shared.
 */
package keyboard.maker.ui

import app.keyboard.themelist.SmallPreviewHolder
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

class BackgroundResumeAction : Function1<SmallPreviewHolder, Unit> {

    override fun invoke(holder: SmallPreviewHolder) {
        val binding = holder.binding
        (binding.i as KeyboardBackgroundView).resume()
        (binding.v as KeyboardPreviewView).resumeLed()
    }

    companion object {
        @JvmField
        val INSTANCE = BackgroundResumeAction()
    }

}
