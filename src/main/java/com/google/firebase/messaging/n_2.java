package com.google.firebase.messaging;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by layouts made of a root and three views: e is the root and i, v, w
 * the others in order (the wallpaper card passes its root card again as i, then the preview and
 * the title). kind tells which layout built it.
 */
public final class n_2 implements ViewBinding {

    public final View e;
    public final View i;
    public final View v;
    public final View w;
    public final int kind;

    public n_2(View root, View first, View second, View third, int kind) {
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
