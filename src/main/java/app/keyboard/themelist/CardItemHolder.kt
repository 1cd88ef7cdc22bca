/*
 * Keeps a card row's binding and optional click callback, with the row root cast to CardView.
 */
package app.keyboard.themelist

import androidx.cardview.widget.CardView
import app.recycler.ViewHolderBase
import com.google.android.gms.internal.measurement.D1_2

class CardItemHolder(
    val binding: D1_2,
    val onItemClick: ((Any?, Any?) -> Unit)?
) : ViewHolderBase(binding.e as CardView)
