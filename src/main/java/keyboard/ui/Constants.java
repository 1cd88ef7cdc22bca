/*
 * Shared separator strings: one from a code point, one a backslash then a pipe.
 */
package keyboard.ui;

public abstract class Constants {


    public static final String SEPARATOR = chars.CharStrings.fromCodePoint(44);

    public static final String DELIMITER = new String(new char[]{'\\', '|'});

}
