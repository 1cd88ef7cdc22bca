/*
 * Identity filter: returns each key, including null, unchanged.
 */
package keyboard.ui;

public final class PassThroughFilter extends KeyFilter {

    @Override
    public final ui.keyboard.Key filter(ui.keyboard.Key key) {
        return key;
    }
}
