/*
 * Holds four attribute ids in one shared static array.
 */
package app.anim;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {2130968649, 2130968650, 2130968651, 2130968652};
}
