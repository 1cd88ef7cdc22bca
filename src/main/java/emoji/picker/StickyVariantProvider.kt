package emoji.picker

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers, for each base emoji, the variant picked last. The map is stored under
 * "pref_key_sticky_variant" as "base=variant" entries joined by "|".
 */
internal class StickyVariantProvider(context: Context) {
  // Mode 0 is Context.MODE_PRIVATE.
  val prefs: SharedPreferences =
    context.getSharedPreferences("androidx.emoji2.emojipicker.preferences", 0)

  val stickyVariantMap: Lazy<MutableMap<String, String>> = lazy {
    val map = LinkedHashMap<String, String>()
    prefs.getString("pref_key_sticky_variant", null)?.split("|")?.forEach { entry ->
      val parts = entry.split("=", limit = 2)
      if (parts.size == 2) map[parts[0]] = parts[1]
    }
    map
  }
}
