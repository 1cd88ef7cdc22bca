/*
 * Adapts a Kotlin one-argument function into a click listener that calls it with Unit on every
 * click.
 */
package app.action;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackListener implements View.OnClickListener {

    public final Function1 callback;
    public final int type;

    public ClickCallbackListener(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Both branches do the same thing, so type does not change behaviour, and a null callback
        // makes the click a no-op.
        switch (type) {
            case 0:
                if (callback != null) {
                    callback.invoke(Unit.INSTANCE);
                }
                break;
            default:
                if (callback != null) {
                    callback.invoke(Unit.INSTANCE);
                }
                break;
        }
    }
}
