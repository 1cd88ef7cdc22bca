/*
 * Suspend lambda that takes DataStore MutablePreferences and stores the captured key string under
 * KeyboardStorage.currentKeyboardKey. invoke passes the preferences to create, which copies them
 * into the new instance's receiver. invokeSuspend then performs the single write and returns Unit.
 */
package app.keyboard.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyboardPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Set only in create, and invokeSuspend casts it to MutablePreferences, so the body must run on
   * an instance made by create.
   */
  public Object receiver;
  public final String key;

  public KeyboardPreferenceWriter(String key, Continuation continuation) {
    super(2, continuation);
    this.key = key;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((KeyboardPreferenceWriter) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    KeyboardPreferenceWriter keyboardPreferenceWriter = new KeyboardPreferenceWriter(key, continuation);
    keyboardPreferenceWriter.receiver = obj;
    return keyboardPreferenceWriter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // A failed incoming result is rethrown, and nothing is written.
    ResultKt.throwOnFailure(obj);
    ((MutablePreferences) receiver).set(KeyboardStorage.currentKeyboardKey, key);
    return Unit.INSTANCE;
  }
}
