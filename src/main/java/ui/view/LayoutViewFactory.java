/*
 * A ViewFactory that inflates a given layout resource and reports a fixed placement: gravity, x/y
 * offsets, and horizontal and vertical margins. The shorter constructors chain to the full one,
 * defaulting to Gravity.CENTER, zero offsets and zero margins, and all values are fixed after
 * construction.
 */
package ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import style.ViewFactory;

/**
 * 自定义布局
 */
public class LayoutViewFactory implements ViewFactory<View> {
    public final int gravity;
    public final int layoutId;
    public final int yOffset;
    public final int xOffset;
    public final float verticalMargin;
    public final float horizontalMargin;

    public LayoutViewFactory(int layoutId) {
        this(layoutId, Gravity.CENTER);
    }

    public LayoutViewFactory(int layoutId, int gravity) {
        this(layoutId, gravity, 0, 0);
    }

    public LayoutViewFactory(int layoutId, int gravity, int xOffset, int yOffset) {
        this(layoutId, gravity, xOffset, yOffset, 0, 0);
    }

    public LayoutViewFactory(int layoutId, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.gravity = gravity;
        this.layoutId = layoutId;
        this.yOffset = yOffset;
        this.xOffset = xOffset;
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public View createView(Context context) {
        // Each call inflates a fresh view. With a null root, the layout_ attributes on the
        // layout's root element are not applied at inflation time.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
