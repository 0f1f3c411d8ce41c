/*
 * Binds the views of the LayoutIds.dialogShareTarget layout to typed final fields. The inflate
 * overloads create the tree and delegate to bind, which checks that the four looked-up children
 * exist before building the instance. The root, which must be a ConstraintLayout, supplies both
 * getRoot and layout.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogShareTargetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivClose;

    public final ConstraintLayout layout;

    public final RecyclerView rvTargets;

    public final RoundView topBar;

    public final TextView tvDialogTitle;

    private DialogShareTargetBinding(ConstraintLayout rootView, ImageView ivClose, ConstraintLayout layout, RecyclerView rvTargets, RoundView topBar, TextView tvDialogTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layout = layout;
        this.rvTargets = rvTargets;
        this.topBar = topBar;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches, leaving placement of the root to the caller.
     */
    public static DialogShareTargetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogShareTargetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout parameters from
        // parent. The manual addView then attaches it only on request, which requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.dialogShareTarget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so on failure it still holds the ID that came back null.
     * For example, a tree lacking rvTargets throws with the resource name of ViewResIds.rvTargets,
     * and topBar and tvDialogTitle are never searched.
     */
    public static DialogShareTargetBinding bind(View rootView) {
        int id;
        id = ViewResIds.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            // layout needs no lookup because it is the root cast. A root of another class throws
            // ClassCastException once ivClose has been found.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = ViewResIds.rvTargets;
            RecyclerView rvTargets = ViewBindings.findChildViewById(rootView, id);
            if (rvTargets != null) {
                id = ViewResIds.topBar;
                RoundView topBar = ViewBindings.findChildViewById(rootView, id);
                if (topBar != null) {
                    id = ViewResIds.tvDialogTitle;
                    TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvDialogTitle != null) {
                        return new DialogShareTargetBinding((ConstraintLayout) rootView, ivClose, layout, rvTargets, topBar, tvDialogTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
