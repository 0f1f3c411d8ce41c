/*
 * Binds the shared-album item layout, which has a warning ImageView where the plain album item has
 * its round shared label. bind checks seven children in order (cover, warning, card, count, hint,
 * title, colour) and only then builds the binding; the first one missing aborts with an exception
 * naming it. getRoot returns the ConstraintLayout root the children were found under.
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
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemAlbumSharedBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final RoundImageView ivCover;
    /**
     * This field is a plain ImageView, so any ImageView subclass in the layout passes the cast.
     */
    public final ImageView ivWarning;
    public final TextView tvCard;
    public final TextView tvCount;
    public final TextView tvHint1;
    public final TextView tvTitle;
    public final RoundView viewColor;

    public static ItemAlbumSharedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup without attaching, then attaches only when z is true; a null
     * viewGroup with z true makes addView throw.
     */
    public static ItemAlbumSharedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemAlbumShared, viewGroup, false);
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
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemAlbumSharedBinding(ConstraintLayout constraintLayout, RoundImageView roundImageView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, RoundView roundView) {
        this.rootView = constraintLayout;
        this.ivCover = roundImageView;
        this.ivWarning = imageView;
        this.tvCard = textView;
        this.tvCount = textView2;
        this.tvHint1 = textView3;
        this.tvTitle = textView4;
        this.viewColor = roundView;
    }

    /**
     * Each nested check guards one lookup, so the constructor runs only when all seven children
     * are non-null.
     */
    public static ItemAlbumSharedBinding bind(View view) {
        // Worked case: with ivWarning removed from the layout, the ivCover lookup succeeds, id
        // becomes ViewResIds.ivWarning, that lookup returns null, and control falls through every
        // enclosing if to the throw.
        int id = ViewResIds.ivCover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = ViewResIds.ivWarning;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewResIds.tvCard;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewResIds.tvCount;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewResIds.tvHint1;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = ViewResIds.tvTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = ViewResIds.viewColor;
                                RoundView roundView = (RoundView) ViewBindings.findChildViewById(view, id);
                                if (roundView != null) {
                                    return new ItemAlbumSharedBinding((ConstraintLayout) view, roundImageView, imageView, textView, textView2, textView3, textView4, roundView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
