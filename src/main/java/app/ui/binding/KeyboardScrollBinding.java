package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;
import com.syrovio.view.RatioImageView;

import app.binding.base.ViewSource;

public final class KeyboardScrollBinding implements ViewSource {
    public final LinearLayout buttonRow;
    public final KeyboardBackgroundView backgroundView;
    public final KeyboardPreviewView keyboardPreview;
    public final RelativeLayout previewContainer;
    public final AppCompatImageView previewIcon;
    public final ProgressBar loadingBar;
    public final RatioImageView ratioImage;
    public final NestedScrollView root;
    public final AppCompatTextView titleText;

    /**
     * Arguments go root, titleText, backgroundView, previewContainer, previewIcon, loadingBar,
     * keyboardPreview, buttonRow, ratioImage, which differs from field order. getView returns the
     * NestedScrollView root, so the content scrolls as one unit.
     */
    public KeyboardScrollBinding(NestedScrollView root, AppCompatTextView titleText, KeyboardBackgroundView backgroundView, RelativeLayout previewContainer, AppCompatImageView previewIcon, ProgressBar loadingBar, KeyboardPreviewView keyboardPreview, LinearLayout buttonRow, RatioImageView ratioImage) {
        this.root = root;
        this.titleText = titleText;
        this.backgroundView = backgroundView;
        this.previewContainer = previewContainer;
        this.previewIcon = previewIcon;
        this.loadingBar = loadingBar;
        this.keyboardPreview = keyboardPreview;
        this.buttonRow = buttonRow;
        this.ratioImage = ratioImage;
    }

    @Override
    public View getView() { return root; }
}
