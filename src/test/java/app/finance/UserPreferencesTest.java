package app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.zy.gs.bean.JsListBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welvevan.FirstEnterState;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {
    @Test
    public void valuesSurviveANewInstance() {
        UserPreferences prefs = UserPreferences.getInstance();
        prefs.putValue("name", "张三");
        prefs.putValue("month", 12);
        prefs.putUserLong("time", 1735660800000L);
        prefs.putUserFloat("rate", 4.9f);
        prefs.putList("list", Arrays.asList(new JsListBean(), new JsListBean()));
        FirstEnterState.markFirstEnter();

        UserPreferences.instance = null;
        UserPreferences again = UserPreferences.getInstance();
        assertNotSame(prefs, again);
        assertEquals("张三", again.getUserString("name"));
        assertEquals(12, again.getUserInt("month", 0));
        assertEquals(Long.valueOf(1735660800000L), again.getUserLong("time", 0));
        assertEquals(4.9f, again.getUserFloat("rate", 0), 0);
        List<JsListBean> list = again.getList("list");
        assertEquals(2, list.size());
        assertEquals(JsListBean.class, list.get(0).getClass());
        assertFalse(again.getBoolean(FirstEnterState.FIRST_ENTER_KEY, true));
    }

    @Test
    public void missingAndUnstoredValues() {
        UserPreferences prefs = UserPreferences.getInstance();
        // Only String and Integer are stored by putValue.
        prefs.putValue("amount", 1.5);
        prefs.putValue("none", null);
        assertEquals("", prefs.getUserString("amount"));
        assertEquals("默认", prefs.getUserStringDefault("none", "默认"));
        assertTrue(prefs.getList("missing").isEmpty());
        assertTrue(prefs.getBoolean("missing", true));
    }
}
