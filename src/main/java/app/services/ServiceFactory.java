/*
 * Maps a position number to a newly created fragment: 0 gives a background picker, 1 a dynamic
 * list, 2 and 3 each a color picker, and anything else a font list.
 */
package app.services;

import app.callbacks.BackgroundPickerFragment;
import app.dynamic.list.DynamicFragment;
import app.fonts.ui.FontListFragment;
import color.picker.ColorPickerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Creates the screen for the given position
public final class ServiceFactory extends Lambda implements Function1 {

   /**
    * The 1 passed to the constructor is the lambda arity, which matches Function1.
    */
   public static final ServiceFactory INSTANCE = new ServiceFactory(1);


   @Override
   public final Object invoke(Object value) {
      // Any Number is accepted and truncated by intValue, so 2.7 selects case 2.
      int index = ((Number)value).intValue();
      Object result;
      switch(index) {
      case 0:
         result = new BackgroundPickerFragment();
         break;
      case 1:
         result = new DynamicFragment();
         break;
      case 2:
         result = new ColorPickerFragment();
         break;
      case 3:
         result = new ColorPickerFragment();
         break;
      // Negative and out-of-range positions, such as 4 or -1, land here and get a
      // FontListFragment.
      default:
         result = new FontListFragment();
      }

      return result;
   }

   public ServiceFactory(int i) {
      super(i);
   }
}
