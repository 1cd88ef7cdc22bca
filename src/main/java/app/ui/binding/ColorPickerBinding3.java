/*
 * Groups a ConstraintLayout root with an AlphaSlideView, a ColorSlideView, an image and an
 * editable text field, stored as given; no code here connects the sliders, the image or the text.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.color.picker.AlphaSlideView;
import com.syrovio.color.picker.ColorSlideView;

public final class ColorPickerBinding3 implements ViewSource {

    public final ConstraintLayout root;
    public final AlphaSlideView alphaSlider;
    public final ColorSlideView colorSlider;
    public final AppCompatImageView previewImage;
    /**
     * AppCompatEditText rather than a plain text view, so its content can be edited by the user.
     */
    public final AppCompatEditText hexInput;

    public ColorPickerBinding3(ConstraintLayout root, AlphaSlideView alphaSlider, ColorSlideView colorSlider, AppCompatImageView previewImage, AppCompatEditText hexInput) {
        this.root = root;
        this.alphaSlider = alphaSlider;
        this.colorSlider = colorSlider;
        this.previewImage = previewImage;
        this.hexInput = hexInput;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
