package app.theme;

// Styleable attribute resource ids.
public abstract class ThemeAttrs {
    /**
     * Two attribute ids; code reading styled values indexes them by position here.
     */
    public static final int[] attrs = {2130969070, 2130969071};
}
