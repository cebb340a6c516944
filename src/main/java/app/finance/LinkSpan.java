/*
 * A clickable text span that opens WebActivity with its url and title as the "url" and "title"
 * extras, drawn without an underline.
 */
package app.finance;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zy.gs.page.WebActivity;

/**
 * 超链接
 */
public class LinkSpan extends ClickableSpan {
    public String url;
    public String title;

    public LinkSpan(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(widget.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starts the activity from the clicked view's own context.
        widget.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Only the underline is switched off here; the paint's link colour is left as it was.
        ds.setUnderlineText(false); // 不显示下划线
    }
}
