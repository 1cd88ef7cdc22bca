/*
 * Small stateless helpers: string building and formatting, debug logging, fixed code-to-name
 * tables, a varint size sum, integer scaling and a view lookup. No function keeps state or calls
 * another, so they can be used in any order.
 */
package app.util3

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

object MiscUtils {

inline fun <T : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T {
    return factory.create(modelClass)
}

/**
 * True only for 3, 4 and 6, which getEventName maps to client-signals-start, client-signals-end
 * and gms-signals-start.
 */
inline fun isSignalBoundary(i: Int): Boolean {
    return i == 3 || i == 4 || i == 6
}

/**
 * Each code from 1 to 14 maps to one event name, and any other code throws NullPointerException.
 */
inline fun getEventName(i: Int): String {
    return when (i) {
        1 -> "api-call"
        2 -> "dynamite-enter"
        3 -> "client-signals-start"
        4 -> "client-signals-end"
        5 -> "service-connected"
        6 -> "gms-signals-start"
        7 -> "gms-signals-end"
        8 -> "get-signals-sdkcore-start"
        9 -> "get-signals-sdkcore-end"
        10 -> "get-ad-dictionary-sdkcore-start"
        11 -> "get-ad-dictionary-sdkcore-end"
        12 -> "http-response-ready"
        13 -> "server-response-parse-start"
        14 -> "public-api-callback"
        else -> throw NullPointerException()
    }
}

/**
 * computeUInt32SizeNoTag gives the varint byte count of i read as unsigned 32 bits. 300 needs 2
 * bytes, so sumWithOffset(300, 1, 2, 3) returns 8, and any negative i counts as 5 bytes.
 */
inline fun sumWithOffset(i: Int, i2: Int, i3: Int, i4: Int): Int {
    return CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3 + i4
}

inline fun getLayoutInflater(group: ViewGroup?, str: String): LayoutInflater {
    // str is the parameter name reported when group is null
    Intrinsics.checkNotNullParameter(group, str)
    // Reached only with a non-null group, since the check above throws otherwise.
    return LayoutInflater.from(group!!.context)
}

inline fun concatIntsAndStrings(i: Int, i2: Int, str: String, str2: String?): String {
    // The parts come out in the order str, i, str2, i2, and a null str2 is appended as the text
    // "null".
    return StringBuilder(str).append(i).append(str2).append(i2).toString()
}

inline fun concatIntAndStrings(i: Int, str: String, str2: String?): String {
    return StringBuilder(str).append(i).append(str2).toString()
}

inline fun concatWithFragment(str: String, fragment: Fragment?, str2: String?): String {
    return StringBuilder(str).append(fragment).append(str2).toString()
}

inline fun concatTwo(str: String, str2: String?): String {
    return StringBuilder(str).append(str2).toString()
}

inline fun concatThree(str: String, str2: String?, str3: String?): String {
    return StringBuilder(str).append(str2).append(str3).toString()
}

inline fun concatFour(str: String, str2: String?, str3: String?, str4: String?): String {
    return StringBuilder(str).append(str2).append(str3).append(str4).toString()
}

inline fun concatFive(str: String, str2: String?, str3: String?, str4: String?, str5: String?): String {
    return StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString()
}

/**
 * Appends to the caller's builder in place, so the returned string also contains whatever the
 * builder already held.
 */
inline fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i)
    builder.append(c)
    return builder.toString()
}

inline fun formatArgs(objArr: Array<Any?>, i: Int, str: String, str2: String): String {
    // Arrays.copyOf keeps the first i arguments and pads with nulls when i is larger than the
    // array. With an objArr of size 2 and i of 3, the third format slot receives null.
    val result = String.format(str, *Arrays.copyOf(objArr, i))
    // str2 only names the expression in the exception thrown if the result is null.
    Intrinsics.checkNotNullExpressionValue(result, str2)
    return result
}

/**
 * The same as formatArgs for an array of non-null arguments.
 */
inline fun formatArgs2(objArr: Array<Any>, i: Int, str: String, str2: String): String {
    val result = String.format(str, *Arrays.copyOf(objArr, i))
    Intrinsics.checkNotNullExpressionValue(result, str2)
    return result
}

inline fun createBuilder(str: String, str2: String?, str3: String?): StringBuilder {
    return StringBuilder(str).append(str2).append(str3)
}

inline fun logWithCode(i: Int, str: String, str2: String?) {
    // str2 is the log tag, and the message is str followed by i.
    Log.d(str2, StringBuilder(str).append(i).toString())
}

inline fun addColorsToList(resources: Resources, i: Int, list: ArrayList<Int>, i2: Int, i3: Int) {
    // Colors are added in the order i, i2, i3, and getColor throws if any id is not found.
    list.add(resources.getColor(i))
    list.add(resources.getColor(i2))
    list.add(resources.getColor(i3))
}

inline fun throwClassCast(obj: Any?) {
    throw ClassCastException()
}

inline fun logConcatenated(str: String?, str2: String, str3: String?) {
    Log.d(str3, str2 + str)
}

inline fun scaleAndOffset(i: Int, i2: Int, i3: Int, i4: Int): Int {
    // Multiplies before dividing, with integer truncation: i=3, i2=10, i3=4, i4=1 gives 30/4=7,
    // plus 1 makes 8. An i3 of 0 throws ArithmeticException, and a large product can overflow Int.
    return ((i2 * i) / i3) + i4
}

inline fun getNetworkTypeName(i: Int): String {
    // Codes 1 to 6 map to names, and any other code gives the four-letter text "null", not a null
    // reference.
    return when (i) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }
}

inline fun getWorkStateName(i: Int): String {
    // Uses the same scheme as getNetworkTypeName: codes 1 to 6 are named, and any other code gives
    // the text "null".
    return when (i) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }
}

/**
 * The first view with the id under root, root itself excluded, or null.
 */
fun findChildViewById(root: View, id: Int): View? {
    return ViewBindings.findChildViewById<View>(root, id)
}
}
