/*
 * A bottom sheet that shows an emoji picker and hands the chosen emoji back through the fragment
 * result API. inflateBinding inflates the layout itself and looks up the picker view, failing at
 * once with a NullPointerException that names the missing id. setupListeners then relies on that
 * binding being set.
 */
package emojipicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.R
import app.base3.BottomSheetFragment
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.EmojiPickerBinding
import com.syrovio.emoji.emojipicker.EmojiPickerView

internal class EmojiPickerFragment : BottomSheetFragment<EmojiPickerBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EmojiPickerBinding {
        val view = inflater.inflate(R.layout.fragment_emoji_picker, container, false)
        val picker = KeyboardThemeHelper.findChildViewById(view, R.id.picker) as EmojiPickerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.picker)
            )
        return EmojiPickerBinding(view as FrameLayout, picker)
    }

    override fun setupListeners() {
        // The picked emoji goes to the host as the "pick_emoji" result, and the sheet closes.
        binding!!.picker.setOnEmojiPickedListener { item ->
            setFragmentResult("pick_emoji", bundleOf("emoji" to item.emoji))
            // Exceptions from dismiss are swallowed. The result has already been set by this
            // point, so the host still receives it.
            try {
                dismiss()
            } catch (_: Exception) {}
        }
    }
}
