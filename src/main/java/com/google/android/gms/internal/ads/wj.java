package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by layouts made of a root and one child view. e is the kind (which
 * layout built it), e_2 the root and i the child; layout, textView and imageView are the names
 * the adapters read them under.
 */
public final class wj implements ViewBinding {

    public final int e;
    public final View e_2;
    public final View i;

    public wj(View root, int kind, View child) {
        this.e = kind;
        this.e_2 = root;
        this.i = child;
    }

    @Override
    public View getRoot() {
        return e_2;
    }

    public View getLayout() {
        return e_2;
    }

    public View getTextView() {
        return i;
    }

    public View getImageView() {
        return i;
    }
}
