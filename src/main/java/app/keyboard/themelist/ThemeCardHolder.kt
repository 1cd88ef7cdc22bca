package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.action.ClickDispatcher
import app.core.MultiRoleHolder
import app.keyboard.util.KeyboardThemeHelper
import app.recycler.ViewHolderBase
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.view.RatioImageView
import com.bumptech.glide.Glide

class ThemeCardHolder(
    val binding: MultiRoleHolder,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.data as CardView) {

    /**
     * Loads the theme's asset image into the card's RatioImageView.
     */
    fun bindTheme(item: KeyboardTheme) {
        val imageRef = KeyboardThemeHelper.getThemeAssetName(
            item,
            true
        )

        Glide.with(binding.data as CardView)
            .load(imageRef)
            .placeholder(2131231292)
            .into(binding.owner as RatioImageView)

        // The listener is replaced on every bind, so a recycled holder reports its current theme,
        // not an earlier one.
        itemView.setOnClickListener(ClickDispatcher(this, 16, item))
    }
}
