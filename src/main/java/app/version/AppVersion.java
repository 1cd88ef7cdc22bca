/*
 * Holds the application version as a compile-time string constant.
 */
package app.version;

public final class AppVersion {

    /**
     * Being a constant, the value is copied into the classes that use it when they are compiled.
     */
    public static final String version = "6.2.0";
}
