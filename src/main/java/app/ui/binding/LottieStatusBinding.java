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
 * Status view with an icon, a title, a progress bar, a RatioLottieView animation and a container.
 * It has the same shape as LottieLoadingBinding, but nothing here ties the two together.
 */
public final class LottieStatusBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ProgressBar progress;
    public final RatioLottieView animationView;
    public final FrameLayout container;

    public LottieStatusBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatTextView titleText, ProgressBar progress, RatioLottieView animationView, FrameLayout container) {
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
