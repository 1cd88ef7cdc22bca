/*
 * Keeps a NestedScrollView root with one CardView and four RatioCardViews as final fields, set
 * once by the constructor without checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import app.binding.base.ViewSource;

import com.syrovio.view.RatioCardView;

public final class RatioCardGridBinding implements ViewSource {

    public final NestedScrollView root;
    public final CardView card;
    public final RatioCardView firstCard;
    public final RatioCardView secondCard;
    public final RatioCardView thirdCard;
    public final RatioCardView fourthCard;

    /**
     * The four RatioCardView arguments share a type, so their order is the only thing mapping them
     * to firstCard through fourthCard.
     */
    public RatioCardGridBinding(NestedScrollView root, CardView card, RatioCardView firstCard, RatioCardView secondCard, RatioCardView thirdCard, RatioCardView fourthCard) {
        this.root = root;
        this.card = card;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
