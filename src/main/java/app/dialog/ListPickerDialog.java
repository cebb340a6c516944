package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.gs.R;

import java.util.List;

/**
 * Bottom list of text rows; tapping a row closes the dialog and hands on that row's text.
 */
public class ListPickerDialog extends DialogFragment {

    public interface ListListener {
        void onSelected(String selects);
    }

    public ListListener listener;
    public List<String> items;
    public LinearLayout listLayout;

    public ListPickerDialog(ListListener listener) {
        this.listener = listener;
    }

    /**
     * Callers set the items right after show(), before the view exists, so they are kept here and
     * drawn when the view is made.
     */
    public void setItems(List<String> items) {
        this.items = items;
        if (listLayout != null) {
            fillList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-width sheet at the bottom of the screen; the dialog window is sized once shown.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        listLayout = view.findViewById(R.id.linearList);
        fillList();
        return view;
    }

    public void fillList() {
        listLayout.removeAllViews();
        if (items == null) return;
        LayoutInflater inflater = LayoutInflater.from(listLayout.getContext());
        for (final String item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.item_picker, listLayout, false);
            row.setText(item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSelected(item);
                }
            });
            listLayout.addView(row);
        }
    }
}
