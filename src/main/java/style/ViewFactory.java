package style;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Builds a toast's view and says where the toast is placed. A factory that does not say is
 * centered, with zero offsets and zero margins.
 */
public interface ViewFactory<V extends View> {
    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0;
    }
}
