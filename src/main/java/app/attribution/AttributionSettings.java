package app.attribution;

import Ub.F_2;
import Ub.w_2;
import kotlin.collections.D_2;

public final class AttributionSettings implements cb.d_2 {

   public static final AttributionSettings INSTANCE = new AttributionSettings();
   public static final F_2 mutableState;
   public static final w_2 state;
   public static boolean isEnabled;
   public static long timeoutMillis;

   static {
      Object initialValue = D_2.d;
      if(initialValue == null) {
         initialValue = Vb.c_2.b;
      }

      mutableState = new F_2(initialValue);
      state = new w_2(mutableState);
      // Starts at -3600000 ms, one hour below zero; isEnabled keeps its default of false.
      timeoutMillis = -3600000L;
   }
}
