/*
 * Links the four TextViews of the privacy dialog layout to typed fields. inflate builds the layout
 * and passes its root to bind, which looks each view up by id and builds the binding only when all
 * four are found. Callers then use tvTitle, tvContent, tvAgree and tvDisagree directly, and
 * getRoot gives the FrameLayout to put on screen.
 */
package com.sztle.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sztle.admodule.R;

/**
 * View binding of layout dialog_privacy, written by hand in the form the ViewBinding generator
 * gives.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvTitle;

    private DialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
            @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the root is added by hand afterwards, so
        // bind gets the layout root and not the parent that inflate would return on attaching.
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labelled block acts as one shared exit: the first failed lookup breaks out and skips
        // the return below.
        missingId: {
            id = R.id.tvAgree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDisagree;
            TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new DialogPrivacyBinding((FrameLayout) rootView, tvAgree, tvContent, tvDisagree,
                    tvTitle);
        }
        // The message gives the full resource name of the first missing id, checked in the order
        // tvAgree, tvContent, tvDisagree, tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
