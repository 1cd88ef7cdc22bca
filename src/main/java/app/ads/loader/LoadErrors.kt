package app.ads.loader

import com.google.android.gms.internal.ads.Pb_2
import s8.i_2

/** One line describing a failed ad load, for the loaders' error reports. */
fun formatErrorDetails(error: i_2): String {
    return "code: " + error.b + ", message: " + (error.e as String) + ", domain: " + (error.c as String) +
        ", response : " + error.g
}

/** One line describing an ad that failed to show, e.g. "code: 3, message: No fill"; error.e must be a String. */
fun formatError(error: Pb_2): String {
    return "code: " + error.b + ", message: " + (error.e as String)
}
