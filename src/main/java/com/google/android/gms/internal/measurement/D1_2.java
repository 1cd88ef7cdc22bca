package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.wallpaper.R;

/**
 * One binding shape shared by layouts made of a root and one child view: e is the root and i the
 * child. The empty-state include bound by bind(view) is a LinearLayoutCompat holding its call-to-action
 * text ctaTV; the image card (kind 9) is a CardView holding a RatioImageView.
 */
public final class D1_2 implements ViewBinding {

    public final View e;
    public final View i;
    public final int kind;
    public final boolean flag;

    public D1_2(View root, View child, int kind, boolean flag) {
        this.e = root;
        this.i = child;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public View getRoot() {
        return e;
    }

    public View getRootView() {
        return e;
    }

    public AppCompatTextView getCtaTV() {
        return (AppCompatTextView) i;
    }

    /**
     * Binds the empty-state include whose root is the given view. A missing ctaTV throws
     * NullPointerException naming it; a root other than LinearLayoutCompat fails the cast.
     */
    public static D1_2 bind(View rootView) {
        int id = R.id.ctaTV;
        AppCompatTextView ctaTV = ViewBindings.findChildViewById(rootView, id);
        if (ctaTV != null) {
            return new D1_2((LinearLayoutCompat) rootView, ctaTV, 0, false);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
