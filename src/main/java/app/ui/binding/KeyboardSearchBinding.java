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
 * Holds a ConstraintLayout root with a search input, toolbar, list, card, header, preview and
 * background views. getView returns the root.
 */
public final class KeyboardSearchBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final FrameLayout contentFrame;
    public final CardView card;
    public final KeyboardBackgroundView backgroundView;
    public final RecyclerView recyclerView;
    public final RelativeLayout headerLayout;
    public final KeyboardPreviewView previewView;
    public final AppCompatImageView iconImage;
    public final LinearLayout actionLayout;
    public final Toolbar toolbar;
    public final AppCompatEditText searchInput;
    public final FrameLayout overlayFrame;

    /**
     * Stores views as given, with no null checks. contentFrame and overlayFrame are both
     * FrameLayout, so a swapped call still compiles but binds the wrong frame. Keep argument order
     * in step with fields.
     */
    public KeyboardSearchBinding(
            ConstraintLayout rootView,
            FrameLayout contentFrame,
            CardView card,
            KeyboardBackgroundView backgroundView,
            RecyclerView recyclerView,
            RelativeLayout headerLayout,
            KeyboardPreviewView previewView,
            AppCompatImageView iconImage,
            LinearLayout actionLayout,
            Toolbar toolbar,
            AppCompatEditText searchInput,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.card = card;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.previewView = previewView;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
