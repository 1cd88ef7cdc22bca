/*
 * Runs a coroutine body that reads the remote-config string stored under key through
 * RemoteConfigHelper and returns whatever AdConfigParser.parse makes of it.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApiRequestSender extends SuspendLambda implements Function2<Object, Object, Object> {

   public final String key;


   public ApiRequestSender(String key, Continuation continuation) {
      // Arity 2 matches Function2: the scope plus the continuation.
      super(2, continuation);
      this.key = key;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create ignores the scope and returns a copy holding only key, so the body depends only on key.
      return ((ApiRequestSender)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new ApiRequestSender(this.key, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure delivered on resume is rethrown here, before any config lookup happens.
      ResultKt.throwOnFailure(result);
      // The body has no suspension point, so the parsed value goes straight back to the caller of
      // invoke in the same call.
      String value = RemoteConfigHelper.INSTANCE.getString(this.key);
      return AdConfigParser.parse(value);
   }
}
