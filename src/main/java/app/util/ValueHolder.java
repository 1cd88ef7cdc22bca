/*
 * Pairs an unchangeable value with a mutable initialized flag that starts false.
 */
package app.util;

public final class ValueHolder {
    public final Object value;
    public boolean initialized;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
