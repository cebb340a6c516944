/*
 * Decorates another ViewFactory: createView is passed straight to the delegate, while gravity,
 * offsets and margins come from this object instead of the delegate. The two-argument constructor
 * sets zero offsets and margins.
 */
package ui.view;

import android.content.Context;
import android.view.View;

import style.ViewFactory;

/**
 * 偏移量装饰器
 */
public class OffsetViewFactory implements ViewFactory<View> {
    public final int gravity;
    public final int yOffset;
    public final int xOffset;
    public final ViewFactory<?> delegate;
    public final float verticalMargin;
    public final float horizontalMargin;

    public OffsetViewFactory(ViewFactory<?> delegate, int gravity) {
        this(delegate, gravity, 0, 0, 0, 0);
    }

    public OffsetViewFactory(ViewFactory<?> delegate, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.gravity = gravity;
        this.delegate = delegate;
        this.yOffset = yOffset;
        this.xOffset = xOffset;
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public View createView(Context context) {
        // The delegate is not null-checked at construction; a null delegate fails here with
        // NullPointerException.
        return delegate.createView(context);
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
