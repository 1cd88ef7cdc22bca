/*
 * Coroutine body that loads the list named "unlocked_keyboards" with KeyboardStorage.readList and
 * the stored context. invoke creates a new instance through create and calls invokeSuspend with
 * Unit. The read takes no continuation, so the body completes without suspending.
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class UnlockedKeyboardsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Context context;

  public UnlockedKeyboardsLoader(Context context, Continuation continuation) {
    super(2, continuation);
    this.context = context;
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    // The scope argument is only cast. Each call runs on a fresh copy.
    return ((UnlockedKeyboardsLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Carries over only the context, so every copy reads the same list name.
    return new UnlockedKeyboardsLoader(context, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows if the passed-in result is a failure, before reading.
    ResultKt.throwOnFailure(obj);
    Preferences.Key preferencesKey = KeyboardStorage.currentKeyboardKey;
    Object keyboards = KeyboardStorage.readList(context, "unlocked_keyboards");
    // A null read is replaced with an empty list, so this loader never returns null.
    return keyboards == null ? CollectionsKt.emptyList() : keyboards;
  }
}
