/*
 * Holds typed references to the picture viewer screen's views: a back icon, a download icon, two
 * rounded text buttons, an index label and a ViewPager2, under a ConstraintLayout root. Callers
 * either use one of the two inflate methods, which both load LayoutIds.layoutPicViewer and end in
 * bind, or call bind on a root they already inflated. bind looks up each child in a fixed order.
 * It then either builds the immutable holder or throws an exception naming the first absent ID.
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
import androidx.viewpager2.widget.ViewPager2;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

/**
 * 图片查看器 Fragment 的 ViewBinding
 */
public final class FragmentPicViewerBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and reached only through getRoot, so callers add or
     * return this one view to the hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final RoundTextView tvCover;

    @NonNull
    public final RoundTextView tvDelete;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so instances come only from bind, which has already checked every argument for null;
     * the fields are final and set once here.
     */
    private FragmentPicViewerBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivBack,
                                     @NonNull ImageView ivDownload,
                                     @NonNull RoundTextView tvCover,
                                     @NonNull RoundTextView tvDelete,
                                     @NonNull TextView tvIndex,
                                     @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.tvCover = tvCover;
        this.tvDelete = tvDelete;
        this.tvIndex = tvIndex;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, narrowing the View return type of
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached;
        // the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPicViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built from it. False stops the
        // inflater from attaching, which would make it return the parent instead of the layout
        // root. Attaching is done by hand below, so bind always receives the layout root.
        View root = inflater.inflate(LayoutIds.layoutPicViewer, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPicViewerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return and lands on the
        // throw below, while id still holds the ID that was just tried.
        missingId: {
            id = ViewResIds.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewResIds.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = ViewResIds.tv_cover;
            RoundTextView tvCover = ViewBindings.findChildViewById(rootView, id);
            if (tvCover == null) {
                break missingId;
            }

            id = ViewResIds.tv_delete;
            RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = ViewResIds.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = ViewResIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view. The cast requires the layout root to
            // be a ConstraintLayout; otherwise a ClassCastException is thrown here.
            return new FragmentPicViewerBinding((ConstraintLayout) rootView, ivBack, ivDownload, tvCover, tvDelete, tvIndex, viewPager);
        }
        // Example: if iv_back is found but iv_download is not, the break leaves id set to
        // ViewResIds.iv_download, so the message ends with that resource's full name, and the
        // later IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
