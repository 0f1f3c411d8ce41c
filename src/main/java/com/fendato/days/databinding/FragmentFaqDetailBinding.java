/*
 * Gives typed references to the five required views of the FAQ detail layout, whose root is a
 * FrameLayout. The inflate overloads inflate LayoutIds.fragmentFaqDetail without attaching,
 * optionally add the root to parent, then call bind. bind resolves the children in field order and
 * either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentFaqDetailBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot typed as FrameLayout, matching the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CardView cardOther;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final TextView tvBody;
    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's root, not parent, comes back and can be
        // passed to bind.
        View root = inflater.inflate(LayoutIds.fragmentFaqDetail, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentFaqDetailBinding(@NonNull FrameLayout rootView, @NonNull CardView cardOther,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutToolbar,
            @NonNull TextView tvBody, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.cardOther = cardOther;
        this.ivClose = ivClose;
        this.layoutToolbar = layoutToolbar;
        this.tvBody = tvBody;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public static FragmentFaqDetailBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any break skips the return and leaves id set to the id that failed. For example, if
        // tvBody is missing, the message names tvBody and tvToolbarTitle is never looked up.
        missingId: {
            id = ViewResIds.cardOther;
            CardView cardOther = ViewBindings.findChildViewById(rootView, id);
            if (cardOther == null) {
                break missingId;
            }

            id = ViewResIds.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewResIds.layoutToolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = ViewResIds.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = ViewResIds.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed; a root of another class throws a
            // ClassCastException here.
            return new FragmentFaqDetailBinding((FrameLayout) rootView, cardOther, ivClose,
                    layoutToolbar, tvBody, tvToolbarTitle);
        }
        // Turns the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
