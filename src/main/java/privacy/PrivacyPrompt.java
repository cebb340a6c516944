package privacy;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sztle.admodule.databinding.DialogPrivacyBinding;

import app.ads.callback.EventCallback;
import app.ui.dialog.BaseBindingDialog;
import welvevan.FirstEnterState;

/**
 * The privacy prompt. Agree stores consent, closes the prompt and calls onComplete; disagree
 * closes it and calls onDisagree. In the text, the links call onOpenUserAgreement and
 * onOpenPrivacyPolicy; the prompt stays open behind the opened page.
 */
public class PrivacyPrompt extends BaseBindingDialog<DialogPrivacyBinding> {
    public EventCallback callback;

    public PrivacyPrompt(@NonNull Activity activity, EventCallback callback) {
        super(activity);
        this.callback = callback;
    }

    public static void show(Activity activity, EventCallback callback) {
        new PrivacyPrompt(activity, callback).show();
    }

    @Override
    public DialogPrivacyBinding createBinding() {
        return DialogPrivacyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        String text = binding.tvContent.getText().toString();
        SpannableString content = new SpannableString(text);
        setLink(content, text, "《用户协议》", new Runnable() {
            @Override
            public void run() {
                callback.onOpenUserAgreement();
            }
        });
        setLink(content, text, "《隐私政策》", new Runnable() {
            @Override
            public void run() {
                callback.onOpenPrivacyPolicy();
            }
        });
        binding.tvContent.setText(content);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstEnterState.markFirstEnter();
                dismiss();
                callback.onComplete();
            }
        });
        binding.tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onDisagree();
            }
        });
    }

    public static void setLink(SpannableString content, String text, String word, Runnable action) {
        int start = text.indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
