package app.keyboard.theme;

import D1.v_2;

import Rb.E_2;

import android.content.res.Resources;

import app.colors.ColorPalettes;
import app.icons.Icons;
import app.util.ImageUtilsKt;

import com.syrovio.keyboard.theme.spatial.SpatialTheme;
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.t_2;
import kotlin.collections.y_2;
import kotlin.jvm.functions.Function2;

/**
 * Builds one spatial theme for each pair of medium colour and icon name, in colour-major order.
 */
public final class SpatialThemesBuilder extends Ab.j_2 implements Function2 {
  public final Resources resources;

  public SpatialThemesBuilder(Resources resources, yb.g_2 continuation) {
    super(2, continuation);
    this.resources = resources;
  }

  @Override
  public final Object e(Object obj, Object continuation) {
    return ((SpatialThemesBuilder) f((E_2) obj, (yb.g_2) continuation)).l(Unit.INSTANCE);
  }

  @Override
  public final yb.g_2 f(Object obj, yb.g_2 continuation) {
    return new SpatialThemesBuilder(resources, continuation);
  }

  @Override
  public final Object l(Object obj) {
    zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
    v_2.r(obj);
    ArrayList allColors = ColorPalettes.allColors;
    ArrayList mediumColors = ColorPalettes.getMediumColors(resources);
    ArrayList themes = new ArrayList();
    Iterator it = mediumColors.iterator();
    while (it.hasNext()) {
      int intValue = ((Number) it.next()).intValue();
      Iterable iterable = (Iterable) Icons.trimmedList;
      ArrayList colorThemes = new ArrayList(t_2.i(iterable));
      Iterator names = iterable.iterator();
      while (names.hasNext()) {
        // The colour becomes the wallpaper hex. -16777216 is 0xFF000000, opaque black in ARGB, and
        // serves as every theme's second colour.
        colorThemes.add(new SpatialTheme(new SpatialWallpaperSetting(ImageUtilsKt.formatHexColor(intValue), (String) names.next()), ImageUtilsKt.formatHexColor(-16777216), null, null, null, null, null, null, null, null, null, null, 4092, null));
      }
      // Each colour's group is appended in turn, so one colour's themes stay together.
      y_2.l(themes, colorThemes);
    }
    return themes;
  }
}
