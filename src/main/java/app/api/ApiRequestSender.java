package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApiRequestSender extends Ab.j_2 implements Function2 {

   public final String key;


   public ApiRequestSender(String key, yb.g_2 continuation) {
      super(2, continuation);
      this.key = key;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // f ignores the scope and returns a copy holding only key, so the body depends only on key.
      return ((ApiRequestSender)this.f((Rb.E_2)scope, (yb.g_2)continuation)).l(Unit.INSTANCE);
   }

   @Override
   public final yb.g_2 f(Object scope, yb.g_2 continuation) {
      return new ApiRequestSender(this.key, continuation);
   }

   @Override
   public final Object l(Object result) {
      zb.a_2 suspended = zb.a_2.COROUTINE_SUSPENDED;
      D1.v_2.r(result);
      // The remote config value for key is read fresh on each run.
      String value = RemoteConfigHelper.getString2(this.key);
      return ua.e0_2.a(value);
   }
}
