/*
 * Base for mappings from key to key; IDENTITY returns each key unchanged.
 */
package keyboard.ui;

public abstract class KeyFilter {

    public static final PassThroughFilter IDENTITY = new PassThroughFilter();

    public abstract ui.keyboard.Key filter(ui.keyboard.Key key);
}
