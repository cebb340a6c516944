/*
 * Item source backed by a list that may be null, in which case it is treated as empty.
 */
package app.ui.list;

import java.util.List;

public class ListDataSource<T> implements ItemSource<T> {
    public List<? extends T> items;

    public ListDataSource(List<? extends T> items) {
        this.items = items;
    }

    @Override
    public T getItem(int position) {
        // A null list or an out-of-range position gives null instead of throwing, so callers must
        // handle null items.
        if (items == null) return null;
        if (position < 0 || position >= size()) return null;
        return items.get(position);
    }

    @Override
    public int size() {
        return items != null ? items.size() : 0;
    }

    public List<? extends T> getItems() { return items; }
}
