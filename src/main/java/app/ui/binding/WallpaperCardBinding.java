package app.ui.binding;

import android.view.View;
import com.syrovio.view.RatioCardView;
import com.syrovio.wallpaper.view.WallpaperPreviewView;

import app.binding.base.ViewSource;

/**
 * Binding of a wallpaper background item: a RatioCardView around the wallpaper preview.
 */
public final class WallpaperCardBinding implements ViewSource {
    public final RatioCardView root;
    public final WallpaperPreviewView preview;

    public WallpaperCardBinding(RatioCardView root, WallpaperPreviewView preview) {
        this.root = root;
        this.preview = preview;
    }

    @Override
    public View getView() {
        return root;
    }
}
