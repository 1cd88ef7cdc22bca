package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.view.RatioLottieView;

/**
 * Loading view that combines an icon, a title, a progress bar and a RatioLottieView animation. Its
 * fields match LottieStatusBinding member for member, yet the two types are distinct.
 */
public final class LottieLoadingBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ProgressBar progress;
    public final RatioLottieView animationView;
    public final FrameLayout container;

    public LottieLoadingBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatTextView titleText, ProgressBar progress, RatioLottieView animationView, FrameLayout container) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.progress = progress;
        this.animationView = animationView;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
