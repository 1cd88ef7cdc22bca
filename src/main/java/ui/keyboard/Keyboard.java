/*
 * Keyboard built from a finished LayoutState. It also stores the x center of the first-column key:
 * left padding, plus leftPad key strides, plus half a key width.
 */
package ui.keyboard;

public final class Keyboard extends BaseKeyboard {
    public final int firstKeyCenterX;

    public Keyboard(LayoutState layoutState) {
        super(layoutState);

        int startX = layoutState.leftPadding
                + layoutState.leftPad * layoutState.keyStride;
        firstKeyCenterX = startX + layoutState.keyWidth/2;
    }
}
