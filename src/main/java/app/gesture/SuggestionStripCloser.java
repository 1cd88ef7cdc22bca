/*
 * Lets a SuggestionStripView serve as a StripCloserBase by forwarding close to the view.
 */
package app.gesture;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;

import strip.StripCloserBase;

public final class SuggestionStripCloser extends StripCloserBase {
  public final SuggestionStripView stripView;

  public SuggestionStripCloser(SuggestionStripView stripView) {
    // Passes 12 to the base constructor.
    super(12);
    this.stripView = stripView;
  }

  @Override public final void close() {
    stripView.a();
  }
}
