package app.keyboard.theme;

import D1.v_2;

import Rb.E_2;

import com.syrovio.keyboard.theme.led.LedTheme;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.r_2;
import kotlin.collections.s_2;
import kotlin.jvm.functions.Function2;

/**
 * Builds 500 LED themes from seven fixed colours, with a fresh set of values drawn for each one.
 */
public final class RandomLedThemesGenerator extends Ab.j_2 implements Function2 {
  public RandomLedThemesGenerator(int arity, yb.g_2 continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object e(Object obj, Object continuation) {
    return ((RandomLedThemesGenerator) f((E_2) obj, (yb.g_2) continuation)).l(Unit.INSTANCE);
  }

  @Override
  public final yb.g_2 f(Object obj, yb.g_2 continuation) {
    // Copies always get arity 2, whatever the original constructor was given.
    return new RandomLedThemesGenerator(2, continuation);
  }

  @Override
  public final Object l(Object obj) {
    zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
    v_2.r(obj);
    List colors = s_2.f(new String[]{"#FF0201", "#FF7D02", "#FCFF04", "#01FF03", "#01FFFF", "#2D0FFF", "#FF00FF"});
    ArrayList themes = new ArrayList();
    for (int i = 0; i < 500; i++) {
      Iterable candidates = (Iterable) r_2.c((Iterable) colors);
      Lb.e defaultRandom = Lb.f_2.d;
      Lb.a_2 random = Lb.f_2.e;
      // The chosen colours are joined with commas into one string per theme.
      String colorList = CollectionsKt.x((Iterable) CollectionsKt.E(candidates, random.d(2, 8)), ",", null, null, null, 62);
      float angle = random.c(360);
      float percent = random.d(50, 100);
      float signedValue = random.d(20, 100) * (defaultRandom.g() ? -1.0f : 1.0f);
      int firstIndex = random.d(0, 4);
      int secondIndex = random.d(0, 3);
      // Dividing by 10 turns the drawn integer into a fraction; e.g. 5 gives 0.5.
      float firstFraction = random.d(3, 8) / 10.0f;
      themes.add(new LedTheme(colorList, angle, percent, signedValue, firstFraction, random.d(3, 8) / 10.0f, firstIndex, secondIndex, 0.0f, 0, null, null, null, null, null, null, null, null, null, null, null, null, 4194048, null));
    }
    return themes;
  }
}
