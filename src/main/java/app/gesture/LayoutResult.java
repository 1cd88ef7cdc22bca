/*
 * Carries a finished SuggestionLayout together with the Suggestions used to fill its keys.
 */
package app.gesture;

import suggest.Suggestions;

import ui.keyboard.KeyboardLayoutResult;

public final class LayoutResult extends KeyboardLayoutResult {

  public final Suggestions suggestions;

  public LayoutResult(SuggestionLayout layout, Suggestions suggestions) {
    super(layout);
    this.suggestions = suggestions;
  }
}
