/*
 * A source of one value; FlagCache calls get when refreshing or resolving a flag.
 */
package app.measurement;

public interface ValueSupplier {
    Object get();
}
