/*
 * Binds the compact shared-album item: cover, warning icon, count, hint and title, without the
 * card text or colour view. inflate always ends in bind, which finds the five children in order
 * and throws on the first one absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundImageView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemAlbumSharedSimpleBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final RoundImageView ivCover;
    public final ImageView ivWarning;
    public final TextView tvCount;
    public final TextView tvHint1;
    public final TextView tvTitle;

    /**
     * With no parent, the inflater applies no parent layout params to the root and nothing is
     * attached.
     */
    public static ItemAlbumSharedSimpleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it after inflation.
     */
    public static ItemAlbumSharedSimpleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemAlbumSharedSimple, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private constructor: only bind creates instances, after all five lookups have returned
     * non-null views.
     */
    private ItemAlbumSharedSimpleBinding(ConstraintLayout constraintLayout, RoundImageView roundImageView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivCover = roundImageView;
        this.ivWarning = imageView;
        this.tvCount = textView;
        this.tvHint1 = textView2;
        this.tvTitle = textView3;
    }

    /**
     * The root must be a ConstraintLayout. Its cast happens only after all children are found, so
     * a wrong root type surfaces as a ClassCastException after the lookups.
     */
    public static ItemAlbumSharedSimpleBinding bind(View view) {
        // For example, if tvHint1 is missing, the cover, warning and count lookups succeed, id is
        // left at ViewResIds.tvHint1, and that name appears in the exception.
        int id = ViewResIds.ivCover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = ViewResIds.ivWarning;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewResIds.tvCount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewResIds.tvHint1;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewResIds.tvTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new ItemAlbumSharedSimpleBinding((ConstraintLayout) view, roundImageView, imageView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
