package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

/**
 * Binding of letter_item: the styled letter, the icon shown once the letter is chosen and the raw
 * letter shown until then.
 */
public final class LetterItemBinding implements ViewSource {
    public final View root;
    public final AppCompatTextView title;
    public final AppCompatImageView indicatorIV;
    public final TextView indicatorTV;

    public LetterItemBinding(View root, AppCompatTextView title, AppCompatImageView indicatorIV, TextView indicatorTV) {
        this.root = root;
        this.title = title;
        this.indicatorIV = indicatorIV;
        this.indicatorTV = indicatorTV;
    }

    @Override
    public View getView() {
        return root;
    }
}
