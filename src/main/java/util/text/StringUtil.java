/*
 * Wraps a string in a new StringBuilder; a null argument throws NullPointerException.
 */
package util.text;

public class StringUtil {

    public static StringBuilder toBuilder(String string) {
        return new StringBuilder(string);
    }
}
