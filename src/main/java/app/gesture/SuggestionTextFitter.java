/*
 * Fits suggestion words into the strip's text views. The constructor reads padding from the first
 * text view and width from the first icon view. It then loads colours and counts from styled
 * attributes and draws an ellipsis glyph into a bitmap. updateTextView is called per position with
 * an available width. It scales the text narrower, or clamps the scale and ellipsizes, and keeps
 * bold and underline spans. showIcon must be set before updateTextView is called for the centre
 * position.
 */
package app.gesture;

import util.AttrUtils;

import app.data.store.StyleableAttrs;

import billing.Billing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class SuggestionTextFitter {
  /* styles */
  public int textColor;
  public int hintColor;
  public int shadowColor;
  public int outlineColor;

  public boolean showIcon;

  public final ArrayList textViews;
  public final ArrayList iconViews;
  public final int horizontalPadding;
  public final int measuredWidth;
  public final int maxLines;
  public final float minTextScale;
  public final BitmapDrawable ellipsisDrawable;
  public final float disabledAlpha;
  public final float dividerHeight;
  public final int minWidth;
  public final int lineCount;
  public final int iconPadding;
  public final int iconSize;
  public final int centerIndex;
  public final int sideIndex;
  public int ellipsisPosition;

  /**
   * Both lists must be non-empty, because index 0 of each serves as the template.
   */
  public SuggestionTextFitter(Context context, AttributeSet attrs, ArrayList textViews, ArrayList iconViews) {
    this.textViews = textViews;
    this.iconViews = iconViews;

    TextView textView = (TextView) textViews.get(0);
    View iconView = (View) iconViews.get(0);

    Resources res = textView.getResources();

    int paddingLeft0 = textView.getCompoundPaddingLeft();
    horizontalPadding = paddingLeft0 + textView.getCompoundPaddingRight();

    iconView.measure(-1, -1);
    // getMeasuredWidth holds a value only after measure has run, so the measure call must come
    // first.
    measuredWidth = iconView.getMeasuredWidth();

    minWidth = res.getDimensionPixelSize(2131165330);

    AttributeSet t = attrs;
    int defStyle = 2130969924;

    // load styled attributes
    {
      // The constant indexes below are positions in StyleableAttrs.suggestionStrip. recycle must
      // come after the last read.
      TypedArray styledAttrs = context.obtainStyledAttributes(t, StyleableAttrs.suggestionStrip, defStyle, 2132083166);
      maxLines = styledAttrs.getInt(8, 0);
      minTextScale = AttrUtils.getFloat(1.0f, 0, styledAttrs);
      textColor = styledAttrs.getColor(5, 0);
      hintColor = styledAttrs.getColor(4, 0);
      shadowColor = styledAttrs.getColor(2, 0);
      outlineColor = styledAttrs.getColor(3, 0);
      lineCount = styledAttrs.getInt(9, 3);
      disabledAlpha = AttrUtils.getFloat(0.4f, 1, styledAttrs);
      ellipsisPosition = styledAttrs.getInt(6, 2);
      dividerHeight = AttrUtils.getFloat(1.0f, 7, styledAttrs);
      styledAttrs.recycle();
    }

    // create ellipsis drawable
    {
      float textSize = res.getDimension(2131165321);

      String text = "\u2026";
      int color = shadowColor;

      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(textSize);
      paint.setColor(color);

      Rect bounds = new Rect();
      paint.getTextBounds(text, 0, text.length(), bounds);
      // bounds.width() is an int, so adding 0.5 and rounding gives one pixel more, for example 12
      // becomes 13.
      int textWidth = Math.round(bounds.width() + 0.5f);
      int textHeight = Math.round(bounds.height() + 0.5f);

      // The height is 1.5 times the text height in integer maths, so 13 gives 19.
      Bitmap bitmap = Bitmap.createBitmap(textWidth, textHeight * 3 / 2, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // The paint is centre-aligned, so x is the bitmap's midpoint. y is the baseline, placed at
      // the glyph height.
      canvas.drawText(text, textWidth / 2, textHeight, paint);
      BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
      drawable.setTargetDensity(canvas);

      ellipsisDrawable = drawable;
    }

    // The default lineCount of 3 gives centerIndex 1 and sideIndex 0.
    centerIndex = lineCount / 2;
    sideIndex = centerIndex - 1;
    iconPadding = res.getDimensionPixelOffset(2131165320);
    iconSize = res.getDimensionPixelSize(2131165324);
  }

  /**
   * Returns the horizontal scale that fits text into width. The text is measured at scale 1.0 with
   * a bold or default typeface, chosen by BOLD_SPAN. Each character's width is rounded up to a
   * whole pixel before summing, so 7.2 counts as 8. If the sum is 125 and width is 100, the result
   * is 0.8. Empty text, fitting text or a width of zero or less gives 1.0. The paint's own
   * typeface is restored even if measuring throws.
   */
  public static float measureScale(int width, TextPaint paint, CharSequence text) {
    paint.setTextScaleX(1.0f);

    boolean empty = TextUtils.isEmpty(text);
    int wordWidth = 0;

    if (!empty) {
      int length = text.length();
      float[] widths = new float[length];

      Typeface customTypeface = paint.getTypeface();

      try {
        if (hasSpan(text, SuggestionTextFitter.BOLD_SPAN)) {
          paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
          paint.setTypeface(Typeface.DEFAULT);
        }

        int count = paint.getTextWidths(text, 0, length, widths);

        for (int i = 0; i < count; i++) {
          float charWidth = widths[i];
          wordWidth += Math.round(charWidth + 0.5f);
        }
      } finally {
        paint.setTypeface(customTypeface);
      }
    }

    if (wordWidth > width && width > 0) {
      return (float) width / wordWidth;
    } else {
      return 1.0f;
    }
  }

  public static boolean hasSpan(CharSequence text, CharacterStyle span) {
    // Matches by span identity, so only the shared BOLD_SPAN and UNDERLINE_SPAN instances are
    // found. getSpanStart is negative when the span is not attached.
    return text instanceof Spanned && ((Spanned) text).getSpanStart(span) >= 0;
  }

  public static void setLayoutWeight(TextView textView, float weight, int height) {
    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
    // Other layout param types are left unchanged. A width of 0 lets the weight decide the width.
    if (layoutParams instanceof LinearLayout.LayoutParams) {
      LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) layoutParams;
      l.weight = weight;
      l.width = 0;
      l.height = height;
    }
  }

  public static final StyleSpan BOLD_SPAN = new StyleSpan(Typeface.BOLD);
  public static final UnderlineSpan UNDERLINE_SPAN = new UnderlineSpan();

  public static void applySpan(Spannable spannable, CharacterStyle span) {
    // Removing first means the shared span object sits on this text only once, covering all of it.
    spannable.removeSpan(span);
    spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
  }

  /**
   * Applies the ellipsis icon, scaling, content description and enabled state to the text view at
   * position, fitting its current text into width.
   */
  public final TextView updateTextView(Context context, int position, int width) {
    TextView textView = (TextView) textViews.get(position);
    CharSequence text = textView.getText();
    CharSequence word = text;

    // set ellipsis drawable
    if (position == centerIndex && showIcon) {
      Drawable drawable = ellipsisDrawable;
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
      // A negative padding equal to the drawable's height pulls the bottom drawable up over the
      // text.
      textView.setCompoundDrawablePadding(-drawable.getIntrinsicHeight());
    } else {
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    // set scale text
    TextPaint paint = textView.getPaint();
    // An empty word gets a string resource as its description instead of its text.
    textView.setContentDescription(TextUtils.isEmpty(word) ? context.getResources().getString(2132019313) : word.toString());
    if (word != null) {
      float scale = measureScale(width, paint, word);
      // A scale of 0.8 is used as is. A scale of 0.5 is clamped to 0.7, and the word is then cut
      // in the middle to fit width at that scale. The bold and underline flags are read before the
      // cut and reapplied over the whole shortened text.
      if (scale >= 0.7f) {
        paint.setTextScaleX(scale);
      } else {
        paint.setTextScaleX(0.7f);
        boolean bold = hasSpan(word, BOLD_SPAN);
        boolean underline = hasSpan(word, UNDERLINE_SPAN);
        word = TextUtils.ellipsize(word, paint, width, TextUtils.TruncateAt.MIDDLE);
        if (bold || underline) {
          Spannable spannable;
          if (word instanceof Spannable) {
            spannable = (Spannable) word;
          } else {
            spannable = new SpannableString(word);
            word = spannable;
          }
          if (bold) {
            applySpan(spannable, BOLD_SPAN);
          }
          if (underline) {
            applySpan(spannable, UNDERLINE_SPAN);
          }
        }
      }
    }

    // The view's scale comes from its paint, so it holds the value set above. It is applied again
    // after setText.
    float textScaleX = textView.getTextScaleX();
    textView.setText(word);
    textView.setTextScaleX(textScaleX);
    // Uses the text before any ellipsizing. An empty slot is still enabled while premium is
    // active.
    textView.setEnabled(!TextUtils.isEmpty(text) || Billing.premium.isActive());

    return textView;
  }
}
