package ui.keyboard;

import keyboard.ui.KeyboardParams;

/**
 * Layout parameters computed while building the keyboard.
 */
public final class LayoutState extends KeyboardParams {
    public boolean isMirrored;
    public int shiftGap; // 0 - no shift.  -1 shift the last row to the left by half a key.
    public int rowCount;
    public int keysPerRow; // max keys / row.
    public int lastRowKeys;
    public int leftPad; // padding in keys.  Left is lower x.
    public int rightPad; // Note that the center is included with the right size.
    public int spacingSize;
    public int keyStride;

    /**
     * Returns the column position.  Negative positions are to the left.  This is
     * an offset from where the keysPerRow normally starts.
     */
    public int positionOf(int i) {
        // In mirrored layouts, full rows offset columns from -leftPad. The last row is centred on
        // the first column and then pushed back inside the pads.
        if (isMirrored) {
            int C = i%keysPerRow;
            int R =  i/keysPerRow;
            if (!isLastRow(R)) {
                // some negative values are possible
                return C - leftPad;
            }
            // lastRowKeys
            int dot = lastRowKeys/2;
            // For a 4-key last row, dot is 2 and Z is 1, so columns 0..3 become -1..2 before
            // adjustment.
            int Z = lastRowKeys-(dot+1);
            C -= Z;
            if (rightPad-1 >= dot && leftPad+shiftGap >= Z) {
                // no need to offset.
            } else if (rightPad-1 < dot) {
                // center to the left
                C -= dot - (rightPad-1);
            } else {
                // center to the right
                C += Z - (leftPad+shiftGap);
            }
            return C;
        }

        int position=0;
        int C = i%keysPerRow;
        int R =  i/keysPerRow;
        int L = leftPad;
        if (isLastRow(R)) {
            L += shiftGap; // the last row may be shifted to the left
        }
        if (C == 0) {
            return 0;
        }
        int retVal = 0;
        int counter=0; // amount to count up towards C.
        // Alternate keys to the right and to the left of the first column.
        for (int x=1; ; ++x) {
            if (x < rightPad) {
                ++counter;
                position=x;
            }
            if (counter >= C) break;
            if (retVal < L) {
                ++retVal;
                position=-retVal;
                ++counter;
            }
            if (counter >= C) break;
        }
        return position;
    }

    /**
     * With a single row, no row counts as last, so one-row layouts never shift or re-centre.
     */
    public boolean isLastRow(int row) {
        return rowCount > 1 && row == (rowCount - 1);
    }
}
