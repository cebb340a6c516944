/*
 * Feedback form where four option labels act as independent toggles and a text field holds the
 * message. The send button validates both before handing an email to the system chooser. Each
 * toggle flips its boolean and swaps its background, and selecting any option hides the warning.
 * The warning reappears only when send is pressed with nothing selected. sendFeedbackEmail reads
 * the same four flags to build the subject, so each flag must change together with its background.
 */
package com.zy.gs.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

public class FkActivity extends BasicBaseActivity implements View.OnClickListener {
    public ImageView backView;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;
    public TextView warningView;
    public TextView sendButton;
    public EditText contentInput;

    /**
     * One flag per option, in the same order as option1View to option4View; all four start false.
     */
    public boolean selected1 = false;
    public boolean selected2 = false;
    public boolean selected3 = false;
    public boolean selected4 = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk;
    }

    @Override
    public void initData() {
        backView = findViewById(R.id.ivL);
        option1View = findViewById(R.id.tvFk1);
        option2View = findViewById(R.id.tvFk2);
        option3View = findViewById(R.id.tvFk3);
        option4View = findViewById(R.id.tvFk4);
        warningView = findViewById(R.id.tvW);
        sendButton = findViewById(R.id.tvB);
        contentInput = findViewById(R.id.et1);
    }

    @Override
    public void initViews() {
        backView.setOnClickListener(this);
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        option3View.setOnClickListener(this);
        option4View.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivL) {
            finish();
        } else if (id == R.id.tvFk1) {
            // Deselecting restores the neutral background but leaves the warning hidden; only a
            // failed send shows it again.
            if (selected1) {
                selected1 = false;
                option1View.setBackgroundResource(R.drawable.bg_333333_c22);
            } else {
                selected1 = true;
                option1View.setBackgroundResource(R.drawable.bg_1c7bf2_c22);
                warningView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvFk2) {
            if (selected2) {
                selected2 = false;
                option2View.setBackgroundResource(R.drawable.bg_333333_c22);
            } else {
                selected2 = true;
                option2View.setBackgroundResource(R.drawable.bg_1c7bf2_c22);
                warningView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvFk3) {
            if (selected3) {
                selected3 = false;
                option3View.setBackgroundResource(R.drawable.bg_333333_c22);
            } else {
                selected3 = true;
                option3View.setBackgroundResource(R.drawable.bg_1c7bf2_c22);
                warningView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvFk4) {
            if (selected4) {
                selected4 = false;
                option4View.setBackgroundResource(R.drawable.bg_333333_c22);
            } else {
                selected4 = true;
                option4View.setBackgroundResource(R.drawable.bg_1c7bf2_c22);
                warningView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvB) {
            // Checks run in order: at least one option first, then a message of at least 6
            // characters. Every character counts, including spaces, so six spaces pass the length
            // check.
            if (!selected1 && !selected2 && !selected3 && !selected4) {
                warningView.setVisibility(View.VISIBLE);
                return;
            }
            if (contentInput.getText().length() < 6) {
                Toast.makeText(FkActivity.this, "请输入至少6个字符", Toast.LENGTH_SHORT).show();
                return;
            }
            sendFeedbackEmail();
        }
    }

    /**
     * Builds a text/plain ACTION_SEND intent with a one-element recipient array, the selected
     * labels as subject and the message as body. A chooser then lets the user pick the app that
     * sends it.
     */
    public final void sendFeedbackEmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
            emailIntent.setType("text/plain");

            // 设置收件人
            String[] receivers = {"recipient@example.com"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers);

            // 构建主题
            StringBuffer subBuffer = new StringBuffer();
            // Labels are joined in option order with no separator. Example: with options 1 and 3
            // selected, the subject is label 1 followed directly by label 3.
            if (selected1) {
                subBuffer.append(option1View.getText().toString());
            }
            if (selected2) {
                subBuffer.append(option2View.getText().toString());
            }
            if (selected3) {
                subBuffer.append(option3View.getText().toString());
            }
            if (selected4) {
                subBuffer.append(option4View.getText().toString());
            }
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subBuffer.toString());

            // 设置邮件内容
            emailIntent.putExtra(Intent.EXTRA_TEXT, contentInput.getText().toString());

            // 启动邮件客户端
            startActivity(Intent.createChooser(emailIntent, ""));

        } catch (Exception e) {
            // Any exception while building or starting the chooser leads to a bare chooser with no
            // recipient, subject or body, so the typed feedback is not carried over.
            e.printStackTrace();
            Intent fallbackIntent = new Intent(Intent.ACTION_SEND);
            fallbackIntent.setData(Uri.parse("mailto:"));
            fallbackIntent.putExtra(Intent.EXTRA_EMAIL, "");
            fallbackIntent.setType("text/plain");
            startActivity(Intent.createChooser(fallbackIntent, ""));
        }
    }
}
