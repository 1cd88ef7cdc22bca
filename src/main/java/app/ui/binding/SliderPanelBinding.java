/*
 * Holds five seek bars with their labels under a NestedScrollView root that getView returns, and
 * four of the five pairs each have a constraint Group. The views are passed in already found;
 * nothing here reads or sets their values.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.binding.base.ViewSource;

public final class SliderPanelBinding implements ViewSource {

    public final NestedScrollView scrollView;

    public final Group firstGroup;
    public final AppCompatSeekBar firstSeekBar;
    public final AppCompatTextView firstLabel;
    public final Group secondGroup;
    public final AppCompatSeekBar secondSeekBar;
    public final AppCompatTextView secondLabel;
    public final Group thirdGroup;
    public final AppCompatSeekBar thirdSeekBar;
    public final AppCompatTextView thirdLabel;
    public final Group fourthGroup;
    public final AppCompatSeekBar fourthSeekBar;
    public final AppCompatTextView fourthLabel;
    /**
     * Unlike the first four pairs, the fifth seek bar and label have no Group.
     */
    public final AppCompatSeekBar fifthSeekBar;
    public final AppCompatTextView fifthLabel;

    /**
     * Takes fifteen arguments: the root, four triples of Group, seek bar and label, then one seek
     * bar and label pair. All seek bars share a type, as do all labels and all groups, so a
     * shifted argument still compiles and binds the wrong slider.
     */
    public SliderPanelBinding(
            NestedScrollView scrollView,
            Group firstGroup,
            AppCompatSeekBar firstSeekBar,
            AppCompatTextView firstLabel,
            Group secondGroup,
            AppCompatSeekBar secondSeekBar,
            AppCompatTextView secondLabel,
            Group thirdGroup,
            AppCompatSeekBar thirdSeekBar,
            AppCompatTextView thirdLabel,
            Group fourthGroup,
            AppCompatSeekBar fourthSeekBar,
            AppCompatTextView fourthLabel,
            AppCompatSeekBar fifthSeekBar,
            AppCompatTextView fifthLabel) {
        this.scrollView = scrollView;
        this.firstGroup = firstGroup;
        this.firstSeekBar = firstSeekBar;
        this.firstLabel = firstLabel;
        this.secondGroup = secondGroup;
        this.secondSeekBar = secondSeekBar;
        this.secondLabel = secondLabel;
        this.thirdGroup = thirdGroup;
        this.thirdSeekBar = thirdSeekBar;
        this.thirdLabel = thirdLabel;
        this.fourthGroup = fourthGroup;
        this.fourthSeekBar = fourthSeekBar;
        this.fourthLabel = fourthLabel;
        this.fifthSeekBar = fifthSeekBar;
        this.fifthLabel = fifthLabel;
    }

    @Override
    public View getView() {
        // The root is a NestedScrollView, so the panel scrolls vertically when its contents are
        // taller than the view.
        return scrollView;
    }
}
