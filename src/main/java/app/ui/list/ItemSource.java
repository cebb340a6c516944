/*
 * Indexed read access: an item by position plus the number of positions.
 */
package app.ui.list;

public interface ItemSource<T> {
    T getItem(int position);
    int size();
}
