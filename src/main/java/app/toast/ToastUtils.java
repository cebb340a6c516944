package app.toast;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.gs.base.BaseApplication;

import style.ViewFactory;
import ui.view.MessageViewFactory;

/**
 * Shows short toasts drawn by a ViewFactory, MessageViewFactory by default.
 */
public class ToastUtils {
    /**
     * The text goes into the view's android.R.id.message; the toast is placed by the style's
     * gravity, offsets and margins.
     */
    public static void show(CharSequence text) {
        ViewFactory<?> style = new MessageViewFactory();
        View view = style.createView(BaseApplication.appContext);
        TextView message = view.findViewById(android.R.id.message);
        message.setText(text);
        Toast toast = new Toast(BaseApplication.appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        toast.show();
    }
}
