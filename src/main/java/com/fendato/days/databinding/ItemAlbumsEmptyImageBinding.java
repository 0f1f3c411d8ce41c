/*
 * Binds a small item with a rounded cover image and a name text under a LinearLayout root. bind
 * finds both children, ivCover first and then tvName, and throws naming the first one missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundImageView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemAlbumsEmptyImageBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RoundImageView ivCover;
    public final TextView tvName;

    public static ItemAlbumsEmptyImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the root is appended to viewGroup, so viewGroup must then be non-null.
     */
    public static ItemAlbumsEmptyImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemAlbumsEmptyImage, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemAlbumsEmptyImageBinding(LinearLayout linearLayout, RoundImageView roundImageView, TextView textView) {
        this.rootView = linearLayout;
        this.ivCover = roundImageView;
        this.tvName = textView;
    }

    /**
     * The root must be a LinearLayout; a view with another root type fails the cast even when both
     * children are present.
     */
    public static ItemAlbumsEmptyImageBinding bind(View view) {
        int id = ViewResIds.ivCover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            // id moves to tvName only after ivCover was found, so the message always names the
            // missing child.
            id = ViewResIds.tvName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ItemAlbumsEmptyImageBinding((LinearLayout) view, roundImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
