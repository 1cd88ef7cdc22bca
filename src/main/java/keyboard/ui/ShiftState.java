/*
 * Names shift states 3 and 4 itself and leaves other values to the base class; toString prints the
 * current state's name.
 */
package keyboard.ui;

public final class ShiftState extends shift.ShiftKeyState {

    public ShiftState(int state) {
        super(state);
    }


    @Override
    public final String stateName(int elementCnt) {
        if (elementCnt == 3) {
            return "PRESSING_ON_SHIFTED";
        }
        if (elementCnt == 4) {
            return "IGNORING";
        }
        return super.stateName(elementCnt);
    }

    @Override
    public final String toString() {
        return stateName(state);
    }

}
