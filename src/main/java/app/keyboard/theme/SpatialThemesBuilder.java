/*
 * Builds a SpatialTheme for every pairing of a medium palette colour with a name from
 * Icons.trimmedList. Colours form the outer loop, so the result is grouped by colour in palette
 * order. build runs the body directly without a coroutine. With 3 colours and 5 names it returns
 * 15 themes, and the first five share the first colour.
 */
package app.keyboard.theme;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;



import android.content.res.Resources;
import android.graphics.Color;

import app.colors.ColorPalettes;
import app.icons.Icons;
import app.util.ImageUtilsKt;

import com.syrovio.keyboard.theme.spatial.SpatialTheme;
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class SpatialThemesBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Resources resources;

  public SpatialThemesBuilder(Resources resources, Continuation continuation) {
    super(2, continuation);
    this.resources = resources;
  }

  public SpatialThemesBuilder(Resources resources) {
    // No continuation, for direct use through build.
    this(resources, null);
  }

  /**
   * Runs the body directly; it never suspends.
   */
  public final List<SpatialTheme> build() {
    return (List<SpatialTheme>) invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((SpatialThemesBuilder) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SpatialThemesBuilder(resources, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(obj);
    ArrayList allColors = ColorPalettes.INSTANCE.getAllColors();
    ArrayList mediumColors = ColorPalettes.INSTANCE.getMediumColors(resources);
    ArrayList themes = new ArrayList();
    Iterator it = mediumColors.iterator();
    while (it.hasNext()) {
      // Palette entries are Numbers read as int colours.
      int intValue = ((Number) it.next()).intValue();
      Iterable iterable = (Iterable) Icons.trimmedList;
      // Sizes the list to the name count when the iterable is a Collection, otherwise to 10.
      ArrayList colorThemes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator names = iterable.iterator();
      while (names.hasNext()) {
        // The colour becomes the wallpaper hex; black is every theme's second colour.
        colorThemes.add(new SpatialTheme(new SpatialWallpaperSetting(ImageUtilsKt.formatHexColor(intValue), (String) names.next()), ImageUtilsKt.formatHexColor(Color.BLACK)));
      }
      // Appends this colour's themes after those of earlier colours.
      CollectionsKt.addAll(themes, colorThemes);
    }
    return themes;
  }
}
