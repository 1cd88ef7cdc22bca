/*
 * Produces 500 random LedTheme values from seven fixed hex colour strings. Each theme gets a
 * comma-joined subset of the shuffled colours plus random numbers within fixed ranges. generate
 * runs the body directly, so a plain caller needs no coroutine. Each call gives a new random list.
 */
package app.keyboard.theme;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;



import com.syrovio.keyboard.theme.led.LedTheme;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;

public final class RandomLedThemesGenerator extends SuspendLambda implements Function2<Object, Object, Object> {
  public RandomLedThemesGenerator(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  public RandomLedThemesGenerator() {
    // Arity 2 with no continuation, for direct use through generate.
    this(2, null);
  }

  /**
   * Runs the body directly; it never suspends.
   */
  public final List<LedTheme> generate() {
    return (List<LedTheme>) invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((RandomLedThemesGenerator) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new RandomLedThemesGenerator(2, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(obj);
    List colors = CollectionsKt.listOf(new String[]{"#FF0201", "#FF7D02", "#FCFF04", "#01FF03", "#01FFFF", "#2D0FFF", "#FF00FF"});
    ArrayList themes = new ArrayList();
    // Reshuffles on every pass, so each theme takes its colours in a new order.
    for (int i = 0; i < 500; i++) {
      Iterable candidates = (Iterable) CollectionsKt.shuffled((Iterable) colors);
      Random defaultRandom = Random.Default;
      Random random = Random.Default;
      // nextInt(2, 8) returns 2 to 7, taken from 7 distinct colours. A 3 gives "c1,c2,c3" with no
      // prefix, no suffix and no limit.
      String colorList = CollectionsKt.joinToString((Iterable) CollectionsKt.take(candidates, random.nextInt(2, 8)), ",", "", "", -1, "...", null);
      // Upper bounds are exclusive. angle runs 0 to 359, percent 50 to 99, and signedValue has
      // magnitude 20 to 99 with a random sign.
      float angle = random.nextInt(360);
      float percent = random.nextInt(50, 100);
      float signedValue = random.nextInt(20, 100) * (defaultRandom.nextBoolean() ? -1.0f : 1.0f);
      // firstIndex is 0 to 3 and secondIndex is 0 to 2. Both fractions are 0.3 to 0.7 in steps of
      // 0.1, and the second is drawn inline.
      int firstIndex = random.nextInt(0, 4);
      int secondIndex = random.nextInt(0, 3);
      float firstFraction = random.nextInt(3, 8) / 10.0f;
      themes.add(new LedTheme(colorList, angle, percent, signedValue, firstFraction, random.nextInt(3, 8) / 10.0f, firstIndex, secondIndex));
    }
    return themes;
  }
}
