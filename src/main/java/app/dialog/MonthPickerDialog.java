package app.dialog;

import app.ui.list.IntRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a month count from 1 to 12 and hands it on as text, e.g. "6".
 */
public class MonthPickerDialog extends ListPickerDialog {

    public interface MonthListener {
        void onSelected(String s);
    }

    public MonthPickerDialog(MonthListener listener) {
        super(listener::onSelected);
        IntRange months = new IntRange(1, 12);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            items.add(String.valueOf(months.getItem(i)));
        }
        setItems(items);
    }
}
