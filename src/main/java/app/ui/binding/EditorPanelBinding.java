/*
 * Holds twenty views of the art maker editor plus their root. The caller passes them in already
 * found, and getView returns the root. Most accessors return a field under a different name that
 * the screen calls, so an accessor's name need not match its view's type. For example,
 * getFrameLayout returns the ArtMakerView and getSelectedColor returns the RecyclerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.maker.view.ArtMakerView;
import com.syrovio.view.RatioCardView;

public final class EditorPanelBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final ImageView previewImage;
    public final AppCompatImageView closeImage;
    /**
     * A second ConstraintLayout inside the root, returned by getPanel; bottomLayout is a third,
     * returned by getBottomBar.
     */
    public final ConstraintLayout panelLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatSeekBar seekBar;
    public final TextView valueText;
    public final AppCompatTextView labelText;
    public final Group group;
    public final AppCompatTextView hintText;
    public final ArtMakerView artMakerView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout bottomLayout;
    public final ImageView thumbImage;
    public final RecyclerView recyclerView;
    public final RatioCardView ratioCard;
    public final AppCompatTextView footerText;
    public final Toolbar toolbar;
    public final FrameLayout overlayFrame;

    /**
     * Sets each field straight from its argument. Several arguments share a type with another,
     * such as leftIcon and rightIcon or panelLayout and bottomLayout, so the compiler cannot catch
     * a swapped pair.
     */
    public EditorPanelBinding(
            ConstraintLayout rootView,
            ImageView previewImage,
            AppCompatImageView closeImage,
            ConstraintLayout panelLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatSeekBar seekBar,
            TextView valueText,
            AppCompatTextView labelText,
            Group group,
            AppCompatTextView hintText,
            ArtMakerView artMakerView,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            ConstraintLayout bottomLayout,
            ImageView thumbImage,
            RecyclerView recyclerView,
            RatioCardView ratioCard,
            AppCompatTextView footerText,
            Toolbar toolbar,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.closeImage = closeImage;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.labelText = labelText;
        this.group = group;
        this.hintText = hintText;
        this.artMakerView = artMakerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomLayout = bottomLayout;
        this.thumbImage = thumbImage;
        this.recyclerView = recyclerView;
        this.ratioCard = ratioCard;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public View getView() {
        // Returns rootView, not panelLayout or bottomLayout, even though those are also
        // ConstraintLayouts.
        return rootView;
    }

    /** The art maker screen reads the views under these names. */
    public ImageView getFooter() { return previewImage; }
    /**
     * getQuotes gives the close image view. The undo and redo accessors below return leftIcon and
     * rightIcon, in that order.
     */
    public AppCompatImageView getQuotes() { return closeImage; }
    public ConstraintLayout getPanel() { return panelLayout; }
    public AppCompatTextView getGuide() { return titleText; }
    public AppCompatTextView getSelectFrame() { return subtitleText; }
    /**
     * getBlurSeekBar returns the only seek bar, and getBlendValue returns valueText, a plain
     * TextView.
     */
    public AppCompatSeekBar getBlurSeekBar() { return seekBar; }
    public TextView getBlendValue() { return valueText; }
    /**
     * getSelectEmoji and getRemoveLayer return the text views labelText and hintText.
     */
    public AppCompatTextView getSelectEmoji() { return labelText; }
    public Group getGradientGroup() { return group; }
    public AppCompatTextView getRemoveLayer() { return hintText; }
    /**
     * Returns the ArtMakerView. The overlay FrameLayout comes from getXContainer.
     */
    public ArtMakerView getFrameLayout() { return artMakerView; }
    public AppCompatImageView getUndo() { return leftIcon; }
    public AppCompatImageView getRedo() { return rightIcon; }
    public ConstraintLayout getBottomBar() { return bottomLayout; }
    public ImageView getSelectBack() { return thumbImage; }
    /**
     * Returns the RecyclerView under the name the screen uses for the selected color.
     */
    public RecyclerView getSelectedColor() { return recyclerView; }
    public RatioCardView getRatioLayout() { return ratioCard; }
    /**
     * The toolbar has no accessor in this class; callers read the public field.
     */
    public AppCompatTextView getTextButton() { return footerText; }
    public FrameLayout getXContainer() { return overlayFrame; }
}
