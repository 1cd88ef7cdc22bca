/*
 * Shows a keyboard theme as a single image card and routes taps on the card through
 * ClickDispatcher with the bound theme.
 */
package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.action.ClickDispatcher
import app.keyboard.util.KeyboardThemeHelper
import app.recycler.ViewHolderBase
import app.ui.binding.ImageCardBinding
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.view.RatioImageView
import com.bumptech.glide.Glide

class ThemeCardHolder(
    val binding: ImageCardBinding,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.root) {

    fun bindTheme(item: KeyboardTheme) {
        val imageRef = KeyboardThemeHelper.getThemeAssetName(
            item,
            true
        )

        // Loading into the same ImageView replaces any earlier request for it, so a recycled card
        // does not keep showing the previous theme's image.
        Glide.with(binding.root)
            .load(imageRef)
            .placeholder(2131231292)
            .into(binding.image)

        itemView.setOnClickListener(ClickDispatcher(this, 16, item))
    }
}
