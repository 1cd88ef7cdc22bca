/*
 * Binds the main screen under a ConstraintLayout root. inflate inflates main_screen_binding with
 * no parent and resolves ten children in a fixed order through nested null checks, with id
 * tracking the current lookup for the error message. A NavigationBarView, a StatusBarView and a
 * Toolbar are only checked for presence, and the other seven go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.view.NavigationBarView;
import com.syrovio.view.StatusBarView;

import app.binding.base.ViewSource;
import app.keyboard.util.KeyboardThemeHelper;
import com.syrovio.wallpaper.R;

public final class MainScreenBinding implements ViewSource {
    public final CardView cardView;
    public final FrameLayout container;
    public final AppCompatTextView footerText;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView previewImage;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public MainScreenBinding(ConstraintLayout root, CardView cardView, AppCompatTextView titleText, AppCompatImageView iconImage, RecyclerView recyclerView, AppCompatImageView previewImage, AppCompatTextView footerText, FrameLayout container) {
        this.root = root;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.previewImage = previewImage;
        this.footerText = footerText;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

    public static MainScreenBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the view is returned unattached and the root's layout_ attributes
        // get no parent params.
        View inflate = layoutInflater.inflate(R.layout.main_screen_binding, null, false);
        // id is set before each lookup, so leaving the nest at any level keeps the id of the view
        // that was missing.
        int id = R.id.cardView;
        // The lookup passes the constant directly rather than id. Both hold the same value, but
        // changing one without the other would make the message name the wrong view.
        CardView cardView = (CardView) KeyboardThemeHelper.findChildViewById(inflate, R.id.cardView);
        if (cardView != null) {
            id = R.id.titleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(inflate, R.id.titleText);
            if (appCompatTextView != null) {
                id = R.id.appCompatImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(inflate, R.id.appCompatImageView);
                if (appCompatImageView != null) {
                    // Several children use raw numeric ids instead of R fields. The same number
                    // goes into id and into the lookup, so keep the two in step.
                    id = 2131427914;
                    RecyclerView recyclerView = (RecyclerView) KeyboardThemeHelper.findChildViewById(inflate, 2131427914);
                    if (recyclerView != null) {
                        id = 2131428001;
                        // The cast result is compared with null and then dropped, so this lookup
                        // only requires that the view exists.
                        if (((NavigationBarView) KeyboardThemeHelper.findChildViewById(inflate, 2131428001)) != null) {
                            id = R.id.appCompatImageView2;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(inflate, R.id.appCompatImageView2);
                            if (appCompatImageView2 != null) {
                                id = 2131428249;
                                if (((StatusBarView) KeyboardThemeHelper.findChildViewById(inflate, 2131428249)) != null) {
                                    id = 2131428321;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(inflate, 2131428321);
                                    if (appCompatTextView2 != null) {
                                        id = R.id.toolbar;
                                        if (((Toolbar) KeyboardThemeHelper.findChildViewById(inflate, R.id.toolbar)) != null) {
                                            id = 2131428393;
                                            FrameLayout frameLayout = (FrameLayout) KeyboardThemeHelper.findChildViewById(inflate, 2131428393);
                                            if (frameLayout != null) {
                                                // Argument order follows the constructor:
                                                // appCompatImageView becomes iconImage,
                                                // appCompatImageView2 becomes previewImage, and
                                                // appCompatTextView2 becomes footerText.
                                                return new MainScreenBinding((ConstraintLayout) inflate, cardView, appCompatTextView, appCompatImageView, recyclerView, appCompatImageView2, appCompatTextView2, frameLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the ten lookups returns null; for example, a missing Toolbar
        // leaves id at R.id.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
