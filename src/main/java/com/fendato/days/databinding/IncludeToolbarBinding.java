/*
 * Wraps the toolbar layout, exposing its close button and its root under two names. bind needs
 * only ivClose to be present; the root is cast to ConstraintLayout and stored as both rootView and
 * layoutToolbar, so those two fields are the same object.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class IncludeToolbarBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final ConstraintLayout layoutToolbar;

    public static IncludeToolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true, viewGroup must be non-null for addView; with z false the view stays detached
     * for the caller to place.
     */
    public static IncludeToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutIncludeToolbar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private IncludeToolbarBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.ivClose = imageView;
        this.layoutToolbar = constraintLayout2;
    }

    /**
     * Accepts any ConstraintLayout whose subtree contains ivClose; a missing ivClose throws with
     * that id's resource name.
     */
    public static IncludeToolbarBinding bind(View view) {
        int id = ViewResIds.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new IncludeToolbarBinding((ConstraintLayout) view, imageView, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
