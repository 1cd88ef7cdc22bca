package com.google.firebase.messaging;

import android.view.View;

import com.google.android.gms.internal.ads.bd;

/**
 * The same binding shape as {@link bd} (e the root; i, v, w the others in order): the wallpaper card passes its
 * root card again as i, then the preview and the title. kind tells which layout built it.
 */
public final class n_2 extends bd {

    public n_2(View root, View first, View second, View third, int kind) {
        super(root, first, second, third, kind);
    }
}
