/*
 * Holds a fixed row and column index plus three mutable time values.
 */
package keyboard.ui;

public final class PointerSlot {

    public long lastUp;
    public long lastDown;
    public long holdTime;
    public final int rowIndex;
    public final int columnIndex;

    public PointerSlot(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }
}
