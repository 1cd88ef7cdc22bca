/*
 * Stateless callback that, given a preview holder, pauses the KeyboardBackgroundView cast from
 * binding.i and then the LED of the KeyboardPreviewView cast from binding.v; INSTANCE is shared.
 */
package keyboard.maker.ui

import app.keyboard.themelist.SmallPreviewHolder
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView

class BackgroundPauseAction : Function1<SmallPreviewHolder, Unit> {

    override fun invoke(holder: SmallPreviewHolder) {
        val binding = holder.binding
        (binding.i as KeyboardBackgroundView).pause()
        (binding.v as KeyboardPreviewView).pauseLed()
    }

    companion object {
        @JvmField
        val INSTANCE = BackgroundPauseAction()
    }

}
