package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;

/**
 * Holds a ConstraintLayout root with the tryout field, toolbar, list, ad card, input panel, preview and
 * background views. getView returns the root.
 */
public final class KeyboardSearchBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final FrameLayout activateLayout;
    public final CardView adLayout;
    public final KeyboardBackgroundView backgroundView;
    public final RecyclerView recyclerView;
    public final RelativeLayout inputView;
    public final KeyboardPreviewView previewView;
    public final AppCompatImageView iconImage;
    public final LinearLayout stripLayout;
    public final Toolbar toolbar;
    public final AppCompatEditText searchInput;
    public final FrameLayout overlayFrame;

    /**
     * Stores views as given, with no null checks. activateLayout and overlayFrame are both
     * FrameLayout, so a swapped call still compiles but binds the wrong frame. Keep argument order
     * in step with fields.
     */
    public KeyboardSearchBinding(
            ConstraintLayout rootView,
            FrameLayout activateLayout,
            CardView adLayout,
            KeyboardBackgroundView backgroundView,
            RecyclerView recyclerView,
            RelativeLayout inputView,
            KeyboardPreviewView previewView,
            AppCompatImageView iconImage,
            LinearLayout stripLayout,
            Toolbar toolbar,
            AppCompatEditText searchInput,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.activateLayout = activateLayout;
        this.adLayout = adLayout;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
        this.inputView = inputView;
        this.previewView = previewView;
        this.iconImage = iconImage;
        this.stripLayout = stripLayout;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
