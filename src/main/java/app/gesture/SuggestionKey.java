/*
 * A suggestion-panel key that stores the index of its suggestion. Its x, y and width come from the
 * same formulas layoutKeys uses, so the two must stay in step.
 */
package app.gesture;

import ui.keyboard.BaseKey;

public final class SuggestionKey extends BaseKey {
  public final int index;

  public SuggestionKey(String text, int index, SuggestionLayout layout) {
    // The layout's row and column arrays must already hold an entry for index.
    super(text,
            0,
            -4,
            text,
            0,
            1,
            (layout.getKeyWidth(index) + layout.gap) * layout.getKeyColumn(index),
            (layout.rowCount - 1 - layout.rowIndexOfKey[index]) * layout.rowHeight + layout.paddingTop,
            layout.getKeyWidth(index),
            layout.rowHeight,
            layout.horizontalGap,
            layout.verticalGap,
            -1,
            -1);

    this.index = index;
  }
}
