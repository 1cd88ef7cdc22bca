package com.bumptech.glide

import android.util.Log

/** Debug log of ad requests and ad errors. */
object d_2 {
    private const val TAG = "AdLog"

    @JvmStatic
    fun m(oid: String) {
        Log.d(TAG, "request $oid")
    }

    @JvmStatic
    fun l(oid: String, error: String) {
        Log.d(TAG, "error $oid: $error")
    }
}
