package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;
import com.syrovio.view.RatioImageView;

import app.binding.base.ViewSource;

public final class KeyboardSettingsBinding implements ViewSource {
    public final CardView cardView;
    public final LinearLayout buttonRow;
    public final KeyboardBackgroundView backgroundView;
    public final RelativeLayout previewContainer;
    public final AppCompatImageView previewIcon;
    public final ProgressBar loadingBar;
    public final AppCompatImageView closeIcon;
    public final KeyboardPreviewView keyboardPreview;
    public final ProgressBar previewProgress;
    public final RatioImageView ratioImage;
    public final ConstraintLayout root;
    public final AppCompatTextView captionText;
    public final FrameLayout bottomContainer;
    public final View divider;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;

    /**
     * Sixteen arguments, several of a shared type: three AppCompatImageViews, two ProgressBars and
     * two AppCompatTextViews. Swapping any same-typed pair still compiles, so argument order alone
     * decides which field each view fills. Keep this order in step with every call site.
     */
    public KeyboardSettingsBinding(ConstraintLayout root, CardView cardView, AppCompatTextView titleText, AppCompatImageView iconImage, KeyboardBackgroundView backgroundView, View divider, RelativeLayout previewContainer, AppCompatImageView previewIcon, ProgressBar loadingBar, AppCompatImageView closeIcon, KeyboardPreviewView keyboardPreview, ProgressBar previewProgress, LinearLayout buttonRow, RatioImageView ratioImage, AppCompatTextView captionText, FrameLayout bottomContainer) {
        this.root = root;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.backgroundView = backgroundView;
        this.divider = divider;
        this.previewContainer = previewContainer;
        this.previewIcon = previewIcon;
        this.loadingBar = loadingBar;
        this.closeIcon = closeIcon;
        this.keyboardPreview = keyboardPreview;
        this.previewProgress = previewProgress;
        this.buttonRow = buttonRow;
        this.ratioImage = ratioImage;
        this.captionText = captionText;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public View getView() { return root; }
}
