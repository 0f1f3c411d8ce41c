/*
 * Gives typed references to the gallery layout's toolbar views and its EasyRecyclerView under a
 * ConstraintLayout root. The inflate overloads inflate LayoutIds.fragmentGallery without
 * attaching, optionally add the root to parent, then call bind. bind looks up five children in
 * field order and either returns a complete binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCapacity;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    /**
     * Unlike the flow-list binding, where the recycler is the root, here the recycler is a child
     * found by id under the root.
     */
    @NonNull
    public final EasyRecyclerView recycler;
    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root; parent only
        // shapes its layout parameters.
        View root = inflater.inflate(LayoutIds.fragmentGallery, parent, false);
        // attachToParent must come with a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCapacity,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutToolbar,
            @NonNull EasyRecyclerView recycler, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.ivCapacity = ivCapacity;
        this.ivClose = ivClose;
        this.layoutToolbar = layoutToolbar;
        this.recycler = recycler;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break skips the return, and id keeps the id that failed. For example, if ivCapacity is
        // absent, the error names it and none of the other four are looked up.
        missingId: {
            id = ViewResIds.ivCapacity;
            ImageView ivCapacity = ViewBindings.findChildViewById(rootView, id);
            if (ivCapacity == null) {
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

            id = ViewResIds.recycler;
            // Assigning to EasyRecyclerView means a view of another class under this id throws a
            // ClassCastException here, not the missing-view error.
            EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ViewResIds.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a non-ConstraintLayout root
            // throws a ClassCastException at this point.
            return new FragmentGalleryBinding((ConstraintLayout) rootView, ivCapacity, ivClose,
                    layoutToolbar, recycler, tvToolbarTitle);
        }
        // Reached only through a break; the failed id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
