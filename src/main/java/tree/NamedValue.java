/*
 * Something with a display label and a string value.
 */
package tree;

public interface NamedValue {
    CharSequence getLabel();
    String getValue();
}
