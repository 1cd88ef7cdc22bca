/*
 * Builds the keys of a multi-row suggestion panel for indices startIndex up to endIndex. Each
 * index becomes a SuggestionKey placed from the SuggestionLayout's row and column tables, and edge
 * keys are stretched to the padding. A gap-wide HighlightedKey is added to the right of every key
 * except the last in its row. suggestions, both indices and the layout tables must be set before
 * layoutKeys runs.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Rect;

import com.android.inputmethod.latin.suggestions.MoreSuggestionsView;

import keyboard.ui.KeyboardPanel;

import suggest.Suggestions;

import ui.keyboard.BaseKey;

public final class MoreSuggestionsPanel extends KeyboardPanel {
  public final MoreSuggestionsView view;
  public Suggestions suggestions;
  public int startIndex;
  public int endIndex;

  public MoreSuggestionsPanel(Context context, MoreSuggestionsView view) {
    super(context, new SuggestionLayout());
    this.view = view;
  }

  public final LayoutResult layoutKeys() {
    SuggestionLayout layout = (SuggestionLayout) this.layout;
    // endIndex is exclusive and every index must be below 18, the layout array size.
    for (int i = startIndex; i < endIndex; i++) {
      final int x = (layout.getKeyWidth(i) + layout.gap) * layout.getKeyColumn(i);
      // Rows are counted from the bottom. With rowCount 3, rowHeight 40 and paddingTop 8, row 0
      // gets y = 2*40+8 = 88 and row 2 gets y = 8.
      final int y = (layout.rowCount - 1 - layout.rowIndexOfKey[i]) * layout.rowHeight + layout.paddingTop;
      final int width = layout.getKeyWidth(i);

      String suggestion;
      // When a hint is present, slot 1 shows suggestion 0's text, while the key still records
      // index 1.
      if (suggestions.hasHint && i == 1) {
        suggestion = suggestions.getSuggestion(0);
      } else {
        suggestion = suggestions.getSuggestion(i);
      }

      BaseKey key = new SuggestionKey(suggestion, i, layout);
      {
        int row = layout.rowIndexOfKey[i];
        Rect bounds = key.bounds;
        // Row 0 is the bottom row, so its key reaches down through the bottom padding. The top
        // row's key starts at paddingTop.
        if (row == 0) {
          bounds.bottom = layout.height + layout.paddingBottom;
        }
        if (row == layout.rowCount - 1) {
          bounds.top = layout.paddingTop;
        }
        int rowColumns = layout.columnsPerRow[row];
        int column = layout.getKeyColumn(i);
        if (column == 0) {
          bounds.left = layout.paddingLeft;
        }
        if (column == rowColumns - 1) {
          bounds.right = layout.width - layout.paddingRight;
        }
      }

      layout.addKey(key);

      int row = layout.rowIndexOfKey[i];
      // Compares the visual column, so a row of 3 gets gap keys after columns 0 and 1 only.
      if (layout.getKeyColumn(i) < layout.columnsPerRow[row] - 1) // not last column
        layout.addKey(new HighlightedKey(layout, layout.highlightDrawable, x + width, y, layout.gap, layout.rowHeight));
    }

    return new LayoutResult(layout, suggestions);
  }
}
