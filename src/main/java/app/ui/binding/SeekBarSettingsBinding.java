/*
 * Holds a scrolling settings panel: a NestedScrollView root with three cards and two sets of a
 * constraint Group, a seek bar and a label. The constructor stores what it is given, and getView
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.binding.base.ViewSource;

public final class SeekBarSettingsBinding implements ViewSource {
    public final Group firstGroup;
    public final AppCompatSeekBar firstSeekBar;
    public final TextView secondLabel;
    public final NestedScrollView root;
    public final CardView firstCard;
    public final TextView firstLabel;
    public final Group secondGroup;
    public final CardView secondCard;
    public final AppCompatSeekBar secondSeekBar;
    public final CardView thirdCard;

    /**
     * Arguments go root, two cards, the first group, seek bar and label, the third card, then the
     * second set. The cards share a type, as do the paired views, so the compiler cannot catch a
     * wrong order.
     */
    public SeekBarSettingsBinding(NestedScrollView root, CardView firstCard, CardView secondCard, Group firstGroup, AppCompatSeekBar firstSeekBar, TextView firstLabel, CardView thirdCard, Group secondGroup, AppCompatSeekBar secondSeekBar, TextView secondLabel) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstGroup = firstGroup;
        this.firstSeekBar = firstSeekBar;
        this.firstLabel = firstLabel;
        this.thirdCard = thirdCard;
        this.secondGroup = secondGroup;
        this.secondSeekBar = secondSeekBar;
        this.secondLabel = secondLabel;
    }

    @Override
    public View getView() { return root; }
}
