/*
 * Checks the two list sources, an inclusive integer range and a wrapper around a list, including
 * positions outside their bounds and a missing list.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class ListSourcesTest {
    @Test
    public void sourcesListTheirItems() {
        // Both bounds are included: 1..12 gives 12 items, with position 0 holding 1 and position
        // 11 holding 12.
        IntRange months = new IntRange(1, 12);
        assertEquals(12, months.size());
        assertEquals(Integer.valueOf(1), months.getItem(0));
        assertEquals(Integer.valueOf(12), months.getItem(11));

        ListDataSource<String> names = new ListDataSource<>(Arrays.asList("商业贷款", "公积金贷款"));
        assertEquals(2, names.size());
        assertEquals("公积金贷款", names.getItem(1));
    }

    @Test
    public void outOfRangePositions() {
        IntRange range = new IntRange(3, 5);
        // Range 3..5 has positions 0 to 2; both -1 and 3 lie outside and yield 0 instead of
        // throwing.
        assertEquals(Integer.valueOf(0), range.getItem(-1));
        assertEquals(Integer.valueOf(0), range.getItem(3));

        ListDataSource<String> names = new ListDataSource<>(Arrays.asList("a", "b"));
        assertNull(names.getItem(-1));
        assertNull(names.getItem(2));

        // A null list acts as an empty one: size 0 and null items.
        ListDataSource<String> none = new ListDataSource<>(null);
        assertEquals(0, none.size());
        assertNull(none.getItem(0));
    }
}
