/*
 * Keeps attribution settings in static fields shared by the whole process: an enabled flag that
 * starts false, a timeout value, and a state flow that first holds an empty list.
 */
package app.attribution;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;

public final class AttributionSettings implements cb.d_2 {

   public static final AttributionSettings INSTANCE = new AttributionSettings();
   public static final MutableStateFlow mutableState;
   public static final StateFlow state;
   public static boolean isEnabled;
   public static long timeoutMillis;

   static {
      Object initialValue = CollectionsKt.emptyList();
      if(initialValue == null) {
         initialValue = Vb.c_2.b;
      }

      mutableState = StateFlowKt.MutableStateFlow(initialValue);
      // asStateFlow gives a read-only view, so readers of state see every value set on
      // mutableState but cannot set one themselves.
      state = FlowKt.asStateFlow(mutableState);
      timeoutMillis = -3600000L;
   }
}
