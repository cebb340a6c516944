/*
 * Walks the feedback screen opened from the Mine tab. Sending is refused when no category is
 * chosen or the text is too short, and a mail chooser is started once both are satisfied.
 */
package com.zy.gs.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zy.gs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFlowTest extends Screens {

    @Test
    public void warningShortTextToastThenMailChooser() throws Exception {
        HomeActivity home = home();
        tap(tab(home, 4), R.id.linearFk);
        FkActivity fk = open(next(home));
        View form = fk.getWindow().getDecorView();

        // No category: only the warning.
        type(form, R.id.et1, "希望增加更多城市");
        // With no category chosen, only the tvW warning appears: no toast, and no activity is
        // started.
        tap(form, R.id.tvB);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvW).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(next(fk));

        tap(form, R.id.tvFk3);
        // Choosing a category hides the warning again.
        assertEquals(View.GONE, form.findViewById(R.id.tvW).getVisibility());
        tap(form, R.id.tvFk1);
        tap(form, R.id.tvFk2);
        // A second tap on tvFk2 deselects it, so only 1 and 3 stay selected, as the subject check
        // below shows.
        tap(form, R.id.tvFk2);
        // Three characters are below the six-character minimum named in the toast.
        type(form, R.id.et1, "太短了");
        tap(form, R.id.tvB);
        assertEquals("请输入至少6个字符", ShadowToast.getTextOfLatestToast());
        assertNull(next(fk));

        type(form, R.id.et1, "希望增加更多城市");
        tap(form, R.id.tvB);
        // The send intent is wrapped in a chooser and is read back from EXTRA_INTENT.
        Intent chooser = next(fk);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"recipient@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Selected labels in fixed order 1..4.
        assertEquals(text(form, R.id.tvFk1) + text(form, R.id.tvFk3), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("希望增加更多城市", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
