/*
 * Base dialog that builds its content from a view binding: onCreate asks the subclass for the
 * binding, sets its root as the content, makes the dialog non-cancelable and then calls initViews.
 * Back presses do nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sztle.admodule.R;

public abstract class BaseBindingDialog<T extends ViewBinding> extends Dialog {

    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding stays null until this line, so initViews is the first point where subclasses can
        // use it.
        binding = createBinding();
        setContentView(binding.getRoot());
        setCancelable(false);
        initViews();
    }

    public BaseBindingDialog(@NonNull Context context) {
        super(context, R.style.policy_dialog);
    }

    public abstract T createBinding();

    public abstract void initViews();

    public void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    @Override
    public void onBackPressed() {
    }
}
