/*
 * Grid data for the suggestion panel. Fixed 18-entry arrays hold each key's row, slot and per-row
 * column count. The helpers turn a slot into a visual column and split the width evenly.
 */
package app.gesture;

import android.graphics.drawable.Drawable;

import keyboard.ui.KeyboardLayout;

public final class SuggestionLayout extends KeyboardLayout {

  /**
   * Indexed by column count minus one, then by slot. With 3 columns, slot 0 is centre, slot 1 left
   * and slot 2 right. Rows need 1 to 3 columns.
   */
  public static final int[][] COLUMN_TABLE = new int[][] {
          new int[] { 0 },                    // 1 column
          new int[] { 1, 0 },                 // 2 columns
          new int[] { 1, 0, 2 },              // 3 columns
  };

  public final int[] widths = new int[18];
  public final int[] rowIndexOfKey = new int[18];
  public final int[] columnIndexOfKey = new int[18];
  public final int[] columnsPerRow = new int[18];
  public int rowCount;
  public Drawable highlightDrawable;
  public int gap;

  public int getKeyColumn(int index) {
    int column = columnIndexOfKey[index];
    int row = rowIndexOfKey[index];

    int columns = columnsPerRow[row];
    return COLUMN_TABLE[columns - 1][column];
  }

  public int getKeyWidth(int index) {
    int row = rowIndexOfKey[index];
    int columns = columnsPerRow[row];
    // For example, width 300, gap 10 and 3 columns give (300-20)/3 = 93, with the remainder
    // dropped.
    return (width - (columns - 1) * gap) / columns;
  }
}
