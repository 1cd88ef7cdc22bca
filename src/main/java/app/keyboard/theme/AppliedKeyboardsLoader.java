/*
 * Coroutine body that reads the list stored under "applied_keyboards" through
 * KeyboardStorage.readList, using the captured context. invoke builds a fresh copy with create and
 * runs invokeSuspend with Unit. readList gets no continuation, so the body finishes in one pass.
 */
package app.keyboard.theme;

import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;



import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppliedKeyboardsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Context context;

  public AppliedKeyboardsLoader(Context context, Continuation continuation) {
    super(2, continuation);
    this.context = context;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    // The scope is only cast, not kept. Each invoke runs a new instance.
    return ((AppliedKeyboardsLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new AppliedKeyboardsLoader(context, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows straight away if the incoming result carries a failure, so no read happens.
    ResultKt.throwOnFailure(obj);
    Preferences.Key preferencesKey = KeyboardStorage.currentKeyboardKey;
    return KeyboardStorage.readList(context, "applied_keyboards");
  }
}
