/*
 * Stores a CardView root with an image, two text views, a constraint group, five icon images and
 * an edit text, all passed in by the caller, and returns the card from getView.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import app.binding.base.ViewSource;

public final class ImageGroupCardBinding implements ViewSource {

    public final CardView rootView;

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * A ConstraintLayout Group, whose visibility changes apply to each view it references.
     */
    public final Group group;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView fifthIcon;
    public final AppCompatEditText inputText;

    /**
     * Assigns each argument unchanged. imageView and the five icons are six AppCompatImageView
     * parameters, so only their position keeps, say, thirdIcon from receiving the fourth icon's
     * view.
     */
    public ImageGroupCardBinding(
            CardView rootView,
            AppCompatImageView imageView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            Group group,
            AppCompatImageView firstIcon,
            AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon,
            AppCompatImageView fourthIcon,
            AppCompatImageView fifthIcon,
            AppCompatEditText inputText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.group = group;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.inputText = inputText;
    }

    @Override
    public View getView() {
        // Returns the card itself, which is the root.
        return rootView;
    }
}
