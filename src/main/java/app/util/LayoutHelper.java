/*
 * Static one-line wrappers around StaticLayout.Builder, NotificationManager, LayerDrawable and
 * NetworkSecurityPolicy calls. A StaticLayout.Builder comes from one of the two obtain methods.
 * The apply and reset methods then configure that same builder in place, so their effects add up
 * until the caller builds the layout.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.security.NetworkSecurityPolicy;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class LayoutHelper {

    public static StaticLayout.Builder obtainSpannedLayoutBuilder(Spanned spanned, int end, TextPaint paint, int width) {
        // The text range always starts at 0. end must not exceed spanned.length(), or obtain
        // rejects it.
        return StaticLayout.Builder.obtain(spanned, 0, end, paint, width);
    }

    /**
     * The parameter named text is the end index of the range starting at 0, not a piece of text.
     */
    public static StaticLayout.Builder obtainCharSequenceLayoutBuilder(CharSequence sequence, int text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(sequence, 0, text, paint, width);
    }

    public static Object getNotificationManager(Context context) {
        // Returned as Object, so callers must cast to NotificationManager. getSystemService can
        // return null when no such service is available.
        return context.getSystemService(NotificationManager.class);
    }

    public static void setLayerCenterGravity(LayerDrawable drawable) {
        // Index 1 is the second layer of the drawable, so the drawable needs at least two layers.
        drawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSizeCompat(LayerDrawable drawable, int width, int height) {
        drawable.setLayerSize(1, width, height);
    }

    public static void checkCleartextTrafficPermitted(NetworkSecurityPolicy policyResult) {
        policyResult.isCleartextTrafficPermitted();
    }

    public static void resetLineSpacing(StaticLayout.Builder builder) {
        // Extra spacing 0 with multiplier 1 gives plain single spacing, as if spacing had never
        // been set.
        builder.setLineSpacing(0.0f, 1.0f);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float add, float mult) {
        // Final height per line is roughly the font's line height times mult, plus add. For
        // example, add 2 with mult 1.5 adds half a line plus 2 px.
        builder.setLineSpacing(add, mult);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        // Lines beyond maxLines are dropped. With applyEllipsize, the last kept line can end in an
        // ellipsis.
        builder.setMaxLines(maxLines);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        // Expects one of the Layout.HYPHENATION_FREQUENCY_* values.
        builder.setHyphenationFrequency(frequency);
    }
}
