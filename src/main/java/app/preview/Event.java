package app.preview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;

/**
 * Binding of the large keyboard-theme card: the card, the keyboard background, the keyboard
 * preview and the strip of toolbar icons.
 */
public final class Event implements ViewBinding {

    public final CardView cardView;
    public final KeyboardBackgroundView keyboardBackground;
    public final KeyboardPreviewView keyboardPreview;
    public final LinearLayout stripLayout;

    public Event(CardView cardView, KeyboardBackgroundView keyboardBackground, KeyboardPreviewView keyboardPreview, LinearLayout stripLayout) {
        this.cardView = cardView;
        this.keyboardBackground = keyboardBackground;
        this.keyboardPreview = keyboardPreview;
        this.stripLayout = stripLayout;
    }

    @Override
    public View getRoot() {
        return this.cardView;
    }
}
