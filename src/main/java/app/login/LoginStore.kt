/*
 * Keeps a first-seen login timestamp in the login DataStore and derives a day count from it. After
 * the first read or write, the timestamp is cached in memory. Reads turn DataStore errors into
 * empty preferences, so a failed read acts like a missing value. The object also holds a replaying
 * shared flow and a key cache that the shown-count updater fills.
 */
package app.login

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import app.state.ExceptionHandlerImpl

object LoginStore {
    val loginHistory = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 15)
    val reCaptchaCodeKey: Preferences.Key<String> = stringPreferencesKey("re_captcha_code")

    val loginTimeKey = longPreferencesKey("login_time")
    /**
     * Zero means not loaded yet. Once set, later calls return it without touching DataStore.
     */
    var cachedLoginTime = 0L

    val loginDayKey: Preferences.Key<Int> = intPreferencesKey("login_day")
    /**
     * replay = 1 lets a late collector of retryingLoginFlow still receive the most recently
     * emitted value.
     */
    val retryPolicy = MutableSharedFlow<Any?>(replay = 1)

    val retryingLoginFlow = retryPolicy.asSharedFlow()

    /**
     * Filled lazily by updateShownCount, keyed by the same string used as the preference name.
     */
    val shownCountKeys: LinkedHashMap<String, Preferences.Key<Int>> = linkedMapOf()

    /**
     * Example: 36 hours after the stored time, 129,600,000 / 86,400,000 truncates to 1, giving day
     * 2.
     */
    @JvmStatic
    suspend fun getDaysSinceLogin(context: Context): Int {
        // 86 400 000 ms per day; the first day counts as day 1
        return ((System.currentTimeMillis() - getOrInitLoginTime(context)) / 86_400_000L).toInt() + 1
    }

    suspend fun getOrInitLoginTime(context: Context): Long {
        if (cachedLoginTime == 0L) {
            val saved = readLoginTime(context)
            if (saved != null) {
                cachedLoginTime = saved
            } else {
                val now = System.currentTimeMillis()
                context.loginDataStore.edit { it[loginTimeKey] = now }
                cachedLoginTime = now
            }
        }
        return cachedLoginTime
    }

    suspend fun readLoginTime(context: Context): Long? =
        context.loginDataStore.data.catch { emit(emptyPreferences()) }
            .first()[loginTimeKey]


    suspend fun readCaptchaCode(context: Context): String? =
        context.loginDataStore.data.catch { emit(emptyPreferences()) }
            .first()[reCaptchaCodeKey]

}
