/*
 * Plain mutable holder for one ad's loaded, showing and clicked flags plus a list of history
 * strings; all flags start false and the list starts empty.
 */
package app.ads.state;

import java.util.ArrayList;
import java.util.List;

public class AdState {
    public boolean loaded = false;        // 是否加载成功
    public boolean showing = false;       // 是否正在展示
    public boolean clicked = false;       // 是否点击
    public List<String> history = new ArrayList<>();
}
