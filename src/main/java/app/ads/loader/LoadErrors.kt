package app.ads.loader

import s8.i_2

/** One line describing a failed ad load, for the loaders' error reports. */
fun formatErrorDetails(error: i_2): String {
    return "code: " + error.b + ", message: " + (error.e as String) + ", domain: " + (error.c as String) +
        ", response : " + error.g
}
