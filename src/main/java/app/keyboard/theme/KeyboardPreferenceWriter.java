package app.keyboard.theme;

import D1.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes key, together with KeyboardStorage.currentKeyboardKey, to the
 * receiver it was created for.
 */
public final class KeyboardPreferenceWriter extends Ab.j_2 implements Function2 {
  public Object receiver;
  public final String key;

  public KeyboardPreferenceWriter(String key, yb.g_2 continuation) {
    super(2, continuation);
    this.key = key;
  }

  @Override
  public final Object e(Object obj, Object continuation) {
    return ((KeyboardPreferenceWriter) f((d0.b_2) obj, (yb.g_2) continuation)).l(Unit.INSTANCE);
  }

  @Override
  public final yb.g_2 f(Object obj, yb.g_2 continuation) {
    KeyboardPreferenceWriter keyboardPreferenceWriter = new KeyboardPreferenceWriter(key, continuation);
    // The receiver is set only on instances made here. l calls a method on it, so an instance
    // built directly has nothing to write to.
    keyboardPreferenceWriter.receiver = obj;
    return keyboardPreferenceWriter;
  }

  @Override
  public final Object l(Object obj) {
    zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
    v_2.r(obj);
    ((d0.b_2) receiver).c(KeyboardStorage.currentKeyboardKey, key);
    return Unit.INSTANCE;
  }
}
