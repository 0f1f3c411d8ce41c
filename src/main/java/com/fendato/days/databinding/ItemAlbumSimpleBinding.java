/*
 * Binds the compact album item: cover, count, hint, round shared label and title under a
 * ConstraintLayout root. Both inflate paths end in bind, which resolves the five children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemAlbumSimpleBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final RoundImageView ivCover;
    public final TextView tvCount;
    public final TextView tvHint1;
    /**
     * Typed as RoundTextView, so the layout's view under tvShared must be that class or a
     * subclass, or bind fails with a ClassCastException.
     */
    public final RoundTextView tvShared;
    public final TextView tvTitle;

    public static ItemAlbumSimpleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params during inflation. It is changed only when z is true, and
     * then it must be non-null.
     */
    public static ItemAlbumSimpleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemAlbumSimple, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemAlbumSimpleBinding(ConstraintLayout constraintLayout, RoundImageView roundImageView, TextView textView, TextView textView2, RoundTextView roundTextView, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivCover = roundImageView;
        this.tvCount = textView;
        this.tvHint1 = textView2;
        this.tvShared = roundTextView;
        this.tvTitle = textView3;
    }

    /**
     * Unlike the full album item, no tvCard or viewColor is looked up, so only the five listed ids
     * have to be present for the bind to succeed.
     */
    public static ItemAlbumSimpleBinding bind(View view) {
        // If ivCover itself is absent, no other lookup runs and the message names ivCover, the
        // first value of id.
        int id = ViewResIds.ivCover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = ViewResIds.tvCount;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewResIds.tvHint1;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ViewResIds.tvShared;
                    RoundTextView roundTextView = (RoundTextView) ViewBindings.findChildViewById(view, id);
                    if (roundTextView != null) {
                        id = ViewResIds.tvTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new ItemAlbumSimpleBinding((ConstraintLayout) view, roundImageView, textView, textView2, roundTextView, textView3);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; a successful bind returns from inside the nested
        // checks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
