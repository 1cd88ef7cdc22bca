package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by layouts made of a root and three child views: e is the root and
 * i, v, w the children in layout order (theme card: background, preview, strip layout; letter
 * row: title, indicator image, indicator text). kind tells which layout built it.
 */
public class bd implements ViewBinding {

    public final View e;
    public final View i;
    public final View v;
    public final View w;
    public final int kind;

    public bd(View root, View first, View second, View third, int kind) {
        this.e = root;
        this.i = first;
        this.v = second;
        this.w = third;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return e;
    }
}
