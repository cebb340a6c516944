/*
 * Static logging hook that takes a tag and a message; its body is empty.
 */
package welvevan;

public class AdLog {
    public static void log(String tag, String message) {
    }
}
