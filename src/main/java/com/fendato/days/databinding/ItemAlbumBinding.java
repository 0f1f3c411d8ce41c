/*
 * Binds the album item layout: a rounded cover image, four text views, a rounded shared label and
 * a rounded colour view under a ConstraintLayout root. inflate creates the row and hands it to
 * bind, which resolves the seven children in declaration order and builds the binding only when
 * all of them exist. Each field is public and final, so callers read and update the views directly
 * but cannot swap them.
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
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemAlbumBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final RoundImageView ivCover;
    public final TextView tvCard;
    public final TextView tvCount;
    public final TextView tvHint1;
    public final RoundTextView tvShared;
    public final TextView tvTitle;
    /**
     * bind casts to these exact round widget types, so the layout must declare each one as that
     * class or a subclass, not as a plain View or TextView.
     */
    public final RoundView viewColor;

    public static ItemAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params. Adding happens through addView
     * when z is true, which fails on a null viewGroup.
     */
    public static ItemAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutItemAlbum, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemAlbumBinding(ConstraintLayout constraintLayout, RoundImageView roundImageView, TextView textView, TextView textView2, TextView textView3, RoundTextView roundTextView, TextView textView4, RoundView roundView) {
        this.rootView = constraintLayout;
        this.ivCover = roundImageView;
        this.tvCard = textView;
        this.tvCount = textView2;
        this.tvHint1 = textView3;
        this.tvShared = roundTextView;
        this.tvTitle = textView4;
        this.viewColor = roundView;
    }

    /**
     * The root must be a ConstraintLayout for the constructor cast, and each child must be found
     * and match its cast type; otherwise a NullPointerException or ClassCastException ends the
     * call.
     */
    public static ItemAlbumBinding bind(View view) {
        // The first missing id in lookup order wins: if tvShared and viewColor are both missing,
        // the four lookups before tvShared succeed and the message names only tvShared.
        int id = ViewResIds.ivCover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = ViewResIds.tvCard;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewResIds.tvCount;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ViewResIds.tvHint1;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ViewResIds.tvShared;
                        RoundTextView roundTextView = (RoundTextView) ViewBindings.findChildViewById(view, id);
                        if (roundTextView != null) {
                            id = ViewResIds.tvTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = ViewResIds.viewColor;
                                RoundView roundView = (RoundView) ViewBindings.findChildViewById(view, id);
                                if (roundView != null) {
                                    return new ItemAlbumBinding((ConstraintLayout) view, roundImageView, textView, textView2, textView3, roundTextView, textView4, roundView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the missing one, so the message names exactly that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
