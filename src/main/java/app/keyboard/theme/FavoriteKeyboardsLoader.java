package app.keyboard.theme;

import D1.v_2;

import Rb.E_2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reads the stored "favorite_keyboards" list; f makes a fresh instance for
 * each run, bound to the same context.
 */
public final class FavoriteKeyboardsLoader extends Ab.j_2 implements Function2 {
  public final Context context;

  public FavoriteKeyboardsLoader(Context context, yb.g_2 continuation) {
    super(2, continuation);
    this.context = context;
  }

  @Override
  public final Object e(Object obj, Object continuation) {
    return ((FavoriteKeyboardsLoader) f((E_2) obj, (yb.g_2) continuation)).l(Unit.INSTANCE);
  }

  @Override
  public final yb.g_2 f(Object obj, yb.g_2 continuation) {
    return new FavoriteKeyboardsLoader(context, continuation);
  }

  @Override
  public final Object l(Object obj) {
    zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
    v_2.r(obj);
    d0.d_2 preferencesKey = KeyboardStorage.currentKeyboardKey;
    // The result is returned as read; unlike UnlockedKeyboardsLoader, a null result is not
    // replaced.
    return KeyboardStorage.readList(context, "favorite_keyboards");
  }
}
