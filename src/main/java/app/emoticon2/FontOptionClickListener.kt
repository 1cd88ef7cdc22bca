/*
 * Maps index to a font key (0 kaomoji, 1 talletor, 2 quote, 4 greeting) and passes it to
 * BundleUtils.launch under the name "font".
 */
package app.emoticon2

import android.view.View
import app.util.BundleUtils

internal class FontOptionClickListener(private val index: Int, private val mode: Int) : View.OnClickListener {
       override fun onClick(v: View) {
            when (mode) {
                0 -> {
                   // Index 3, negative values and values above 4 fall to the else branch, so null
                   // is passed as the font.
                   val font = when (index) {
                       0 -> "kaomoji"
                       1 -> "talletor"
                       2 -> "quote"
                       4 -> "greeting"
                       else -> null
                   }
                   BundleUtils.launch(v.context, "font", font)
                }
                else -> {
                    val font = when (index) {
                        0 -> "kaomoji"
                        1 -> "talletor"
                        2 -> "quote"
                        4 -> "greeting"
                        else -> null
                    }
                    BundleUtils.launch(v.context, "font", font)
                }
            }
        }
    }
