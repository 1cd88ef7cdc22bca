/*
 * Lays out the popup keyboard for a key's moreKeys. The constructor fills LayoutState with key
 * width, row height, row count, keys per row, the left and right spread in keys, the last-row
 * shift, and the total size. build must run after construction. It places every more-key at the
 * column LayoutState.positionOf gives it, adds divider spacers, and wraps the state in a Keyboard.
 */
package ui.keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

import keyboard.ui.KeySpec;
import keyboard.ui.KeyboardBuilder;

import measure.TextMeasurer;

import text.StringUtils;

public final class KeyboardLayout extends KeyboardBuilder {
    public final Key keyboard;

    public KeyboardLayout(final Context context, final Key key, final BaseKeyboard parentKeyboard,
                   final boolean miniKeyboard, int keyWidth, final int previewHeight, final Paint labelPaint) {
        super(context, new LayoutState());
        final int templateId = parentKeyboard.templateId;
        KeyboardId keyboardId = parentKeyboard.id;
        // Fields written after load, such as verticalGap, keyWidth and rowHeight, replace whatever
        // load put in the params.
        load(templateId, keyboardId);
        ((LayoutState)this.params).verticalGap = parentKeyboard.verticalGap / 2;
        keyboard = key;

        int rowHeight;
        // The mini keyboard keeps the keyWidth argument and uses the preview height plus the gap
        // as its row height. Otherwise the keyWidth argument is replaced below.
        if (miniKeyboard) {
            rowHeight = previewHeight + ((LayoutState)this.params).verticalGap;
        } else {
            // Determine default key width
            final float horizontalPadding =
                    context.getResources()
                            .getDimension(2131165317)
                            + ((keyboard.moreKeysFlags & 0x40000000) != 0
                            ? ((LayoutState)this.params).keyWidth * 0.2f : 0);
            keyWidth = ((LayoutState)this.params).keyWidth;
            for (final KeySpec spec : keyboard.moreKeys) {
                // Only labels longer than one code point can widen the key. The width becomes the
                // widest such label plus the padding, but never less than the params key width.
                if (spec.label != null && StringUtils.codePointCount(spec.label) > 1) {
                    final int labelWidth = (int) (TextMeasurer.getStringWidth(labelPaint, spec.label)
                            + horizontalPadding);
                    keyWidth = Math.max(keyWidth, labelWidth);
                }
            }
            rowHeight = parentKeyboard.keyHeight;
        }

        // Key space
        final boolean fixedAlignment = (keyboard.moreKeysFlags & 0x100) != 0;
        // The spacing is 20% of the key width, truncated; for example, a width of 50 gives 10.
        final int keySpacing = (keyboard.moreKeysFlags & 0x20000000) != 0
                ? (int)(keyWidth * 0.2f) : 0;

        LayoutState state = (LayoutState)this.params;

        state.keyWidth = keyWidth;
        state.rowHeight = rowHeight;

        int totalKeys = keyboard.moreKeys.length;
        // The low 8 bits cap the keys per row. The divisions below need this cap to be nonzero and
        // need at least one more key; otherwise the remainder step throws ArithmeticException.
        int maxPerRow = keyboard.moreKeysFlags & 0xff;
        int keyboardCenter = keyboard.width / 2 + keyboard.left;
        int totalWidth = keyboardId.width;
        state.isMirrored = (keyboard.moreKeysFlags & 0x200) != 0;

        // Fails when even one row of keys cannot fit the keyboard width. For example, width 300
        // and key width 50 fit 6, so 7 keys with a cap of 8 throw.
        if (totalWidth / keyWidth < Math.min(totalKeys, maxPerRow)) {
            throw new IllegalArgumentException("Keyboard is too small to hold more keys: "
                    + totalWidth + " " + keyWidth + " " + totalKeys + " " + maxPerRow);
        }

        // Ceiling division: 7 keys with a cap of 4 give 2 rows.
        state.rowCount = (totalKeys + maxPerRow - 1) / maxPerRow;
        int actualKeysPerRow = Math.min(totalKeys, maxPerRow);
        // Narrow the rows until the last row misses fewer keys than there are rows.
        if (!fixedAlignment) {
            // Example: 5 keys, cap 4, 2 rows. At 4 per row the last row misses 3, which is not
            // below 2, so try 3. At 3 per row it misses 1 and the loop stops. It always stops by 1
            // per row, where nothing is missing. rowCount is not recomputed.
            while (true) {
                int remainder = totalKeys % actualKeysPerRow;
                if ((remainder == 0 ? 0 : actualKeysPerRow - remainder) < state.rowCount) {
                    break;
                }
                --actualKeysPerRow;
            }
        }
        state.keysPerRow = actualKeysPerRow;
        // A full last row counts as actualKeysPerRow rather than 0.
        int lastRowKeys = totalKeys % actualKeysPerRow;
        if (lastRowKeys == 0) {
            lastRowKeys = actualKeysPerRow;
        }
        state.lastRowKeys = lastRowKeys;

        // Left and right min padding
        int leftMin = (actualKeysPerRow-1)/2;
        int rightMin = actualKeysPerRow-leftMin;

        // Computes the left and right padding
        int leftPadding = keyboardCenter / keyWidth;
        int rightPadding = (totalWidth - keyboardCenter) / keyWidth;
        // Shifts columns to the other side when one side has no room. The right side may hold one
        // more because it includes the first column.
        if (leftMin > leftPadding) {
            leftMin = leftPadding;
            rightMin = actualKeysPerRow - leftPadding;
        } else if (rightMin > rightPadding + 1) {
            rightMin = rightPadding+1;
            leftMin = actualKeysPerRow - rightMin;
        }
        // Example: center 120 and key width 50 give leftPadding 2, and 5 per row gives leftMin 2.
        // That equals the room, so the split becomes 1 left and 4 right. The next check does the
        // mirror case for the right side.
        if ((leftPadding == leftMin) && (leftMin > 0)) {
            --leftMin;
            ++rightMin;
        }
        if ((rightPadding == rightMin-1) && (rightMin > 1)) {
            ++leftMin;
            --rightMin;
        }
        // Note that it is possible for left to be 0.
        state.leftPad = leftMin;
        state.rightPad = rightMin;

        // Shift the last row by half a key when its keys cannot be centered evenly.
        if (state.isMirrored
                ? (state.rowCount != 1 && (lastRowKeys % 2) != 1 && lastRowKeys != actualKeysPerRow && leftMin != 0 && rightMin != 1)
                : (state.rowCount != 1 && lastRowKeys != 1 && (actualKeysPerRow % 2) != (lastRowKeys % 2) && leftMin != 0 && rightMin != 1)) {
            state.shiftGap = -1;
        } else {
            state.shiftGap = 0;
        }
        state.spacingSize = keySpacing;
        // Base width is n keys with n-1 spaces between them; 4 keys of width 50 with spacing 10
        // give 4*60-10 = 230.
        state.keyStride = keyWidth + keySpacing;
        state.baseWidth = actualKeysPerRow * (keyWidth + keySpacing) - keySpacing;
        state.occupiedWidth = state.baseWidth;
        // Drops one vertical gap from the stacked rows. For example, 2 rows of height 60 with a
        // gap of 4 and no padding give 116.
        state.baseHeight = state.rowCount * rowHeight - state.verticalGap + state.topPadding + state.bottomPadding;
        state.occupiedHeight = state.baseHeight;
    }

    public final Keyboard build() {
        LayoutState state = (LayoutState)this.params;

        // Bit 30 of moreKeysFlags selects 0xc0 over 0x80, and 0x4000 is always added.
        final int labelFlags = (keyboard.moreKeysFlags & 0x40000000) != 0 ? 0xc0 : 0x80;
        final int keyLabelFlags = labelFlags | 0x4000;
        for (int i=0;i<keyboard.moreKeys.length;++i) {
            KeySpec spec = keyboard.moreKeys[i];

            // Calculate the row this key is on, as well as the column.
            final int row = i / state.keysPerRow;
            // The column is a signed offset from the first column; negative values lie to the
            // left.
            final int column = state.positionOf(i);

            // Horizontal position: left padding, left pad keys, then the column offset.
            int keyX = state.leftPadding
                + state.leftPad * (state.keyStride)
                + column * (state.keyStride);
            if (state.isLastRow(row)) {
                // The stride is halved with integer division before applying the shift, so a
                // stride of 61 moves the key by -30.
                keyX += state.keyStride / 2 * state.shiftGap;
            }
            // Rows are laid out from the bottom up.
            final int keyY = state.topPadding
                + (state.rowCount - 1 - row) * (state.rowHeight)
                ;

            Key newKey = new Key(spec.label, spec.iconId, spec.code, spec.outputText, keyLabelFlags, 1,
                    keyX, keyY, state.keyWidth, state.rowHeight, state.horizontalGap, state.verticalGap, -1, -1);

            // Stretch the hit box of the top and bottom rows to the keyboard border
            final Rect rect = newKey.hitBox;

            if (row  == 0) {
                rect.top = state.topPadding;
            }
            // isLastRow is false when there is a single row, so a one-row popup keeps its hit box
            // bottom.
            if (state.isLastRow(row)) {
                rect.bottom = state.baseHeight + state.bottomPadding;
            }

            state.addKey(newKey);

            // Add a divider on the side of the key that faces the first column.
            final int gap = state.positionOf(i);
            // The first column (0) gets no divider. A positive column puts the divider just left
            // of the key, and a negative column puts it just right.
            if ((state.spacingSize > 0) && gap != 0) {
                int gapX = gap > 0 ? keyX - state.spacingSize : keyX + state.keyWidth;
                ShiftedKey shifted = new ShiftedKey(state, gapX, keyY, state.spacingSize,
                        state.rowHeight);
                state.addKey(shifted);
            }
        }

        // The state now holds every added key and divider, and Keyboard reads its layout from that
        // same state.
        return new Keyboard(state);
    }
}
