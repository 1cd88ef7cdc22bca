/*
 * A suggestion-panel key that always draws one highlight drawable as its background, at half
 * opacity, whatever the draw parameters or action id.
 */
package app.gesture;

import android.graphics.drawable.Drawable;

import keyboard.ui.KeyDrawParams;
import keyboard.ui.KeyboardLayout;

import ui.keyboard.BaseHighlightKey;

public final class HighlightedKey extends BaseHighlightKey {
  public final Drawable highlight;

  public HighlightedKey(KeyboardLayout layout, Drawable highlight, int x, int y, int width, int height) {
    super(layout, x, y, width, height);
    this.highlight = highlight;
  }

  @Override public final Drawable drawKeyBackground(KeyDrawParams params, int actionId) {
    Drawable background = highlight;
    // An alpha of 128 out of 255 is about half. It is set on the same instance each time and that
    // instance is returned.
    background.setAlpha(128);
    return background;
  }
}
