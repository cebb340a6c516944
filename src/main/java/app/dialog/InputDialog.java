package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.gs.R;

/**
 * A titled decimal number field. 确定 hands on the text and closes, but only when the field is not
 * empty; 取消 closes without handing anything on.
 */
public class InputDialog extends DialogFragment {

    public interface InputListener {
        void onSelected(String text);
    }

    public InputListener listener;
    public String title;
    public TextView titleView;

    public InputDialog(InputListener listener) {
        this.listener = listener;
    }

    /**
     * Callers set the title right after show(), before the view exists, so it is kept here and
     * applied when the view is made.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        titleView = view.findViewById(R.id.tvTitle);
        final EditText input = view.findViewById(R.id.etInput);
        if (title != null) {
            titleView.setText(title);
        }
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                dismiss();
                listener.onSelected(text);
            }
        });
        return view;
    }
}
