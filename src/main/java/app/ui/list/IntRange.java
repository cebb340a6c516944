/*
 * Inclusive integer range exposed as an item source.
 */
package app.ui.list;

public class IntRange implements ItemSource<Integer> {
    public int start;
    public int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer getItem(int position) {
        // Out-of-range positions give 0 rather than throwing; for 3..5, position 1 gives 4 and
        // position 3 gives 0.
        if (position < 0 || position >= size()) return 0;
        return start + position;
    }

    @Override
    public int size() {
        // The count includes both ends, so 3..5 has size 3.
        return end - start + 1;
    }
}
