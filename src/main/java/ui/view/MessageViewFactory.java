/*
 * Builds a rounded, semi-transparent dark message bubble as a TextView, with centred light text,
 * padding, a background and an elevation shadow. Sizes are given in dp or sp and converted to
 * pixels through the context's display metrics. Each styling value comes from its own public
 * overridable method that createView calls, so a subclass can change one aspect without rebuilding
 * the view.
 */
package ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import style.ViewFactory;

/**
 * 消息视图工厂
 */
public class MessageViewFactory implements ViewFactory<View> {
    @Override
    public View createView(Context context) {
        TextView messageView = new TextView(context);
        // Uses the platform's android.R.id.message id, so code can locate the text view inside the
        // created view by that id.
        messageView.setId(android.R.id.message);
        messageView.setGravity(getTextGravity(context));
        messageView.setTextColor(getTextColor(context));
        // The size is passed in pixels because getTextSize has already converted sp to px; using
        // SP here would scale it twice.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        // 动态设置 padding (支持 RTL 布局)
        int paddingHorizontal = getHorizontalPadding(context);
        int paddingVertical = getVerticalPadding(context);
        // Relative padding places the horizontal value at start and end, so it mirrors correctly
        // in right-to-left layouts.
        messageView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // 设置布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(params);
        messageView.setBackground(createBackground(context));
        // 设置 Z 轴高度（影响阴影）
        messageView.setZ(getElevation(context));
        return messageView;
    }

    public Drawable createBackground(Context context) {
        // 创建背景
        GradientDrawable background = new GradientDrawable();
        // The colour is ARGB: black at alpha 0xB3, which is about 70% opacity.
        background.setColor(0xB3000000);
        background.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, // 圆角半径
                context.getResources().getDisplayMetrics()
        ));
        return background;
    }

    public int getHorizontalPadding(Context context) {
        // 水平 padding (24dp)
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f, // paddingHorizontal
                context.getResources().getDisplayMetrics()
        );
    }

    public float getTextSize(Context context) {
        // 文字大小 (14sp)
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f, // textSize
                context.getResources().getDisplayMetrics()
        );
    }

    public int getVerticalPadding(Context context) {
        // 垂直 padding (16dp)
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f, // paddingVertical
                context.getResources().getDisplayMetrics()
        );
    }

    public int getTextColor(Context context) {
        // The colour is ARGB: white at alpha 0xEE, which is nearly opaque.
        return 0XEEFFFFFF;
    }

    public int getTextGravity(Context context) {
        return Gravity.CENTER;
    }

    public float getElevation(Context context) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f, context.getResources().getDisplayMetrics()
        );
    }
}
