package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.zy.gs.R;

import app.finance.DateFormatUtil;

/**
 * A month calendar opening on today; 确定 hands on the chosen day as "yyyy-M-d".
 */
public class CalendarDialog extends DialogFragment {

    public interface DateListener {
        void onSelected(String selects);
    }

    public DateListener listener;

    public CalendarDialog(DateListener listener) {
        this.listener = listener;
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
        View view = inflater.inflate(R.layout.dialog_calendar, container, false);
        final CalendarView calendarView = view.findViewById(R.id.calendarView);
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelected(DateFormatUtil.formatDate(calendarView.getDate()));
            }
        });
        return view;
    }
}
