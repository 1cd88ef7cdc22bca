package fonts

import com.syrovio.zallerio.ZalleRio

/**
 * Host of a font list (the keyboard makers): told which font the user picked.
 */
interface EditableFactoryHolder {
    fun onFontSelected(zalleRio: ZalleRio)
}
