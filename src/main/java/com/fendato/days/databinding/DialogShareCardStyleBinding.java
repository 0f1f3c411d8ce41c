/*
 * Holds typed references to the views of the LayoutIds.dialogShareCardStyle layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, and callers that already hold an inflated tree call bind directly. bind resolves
 * every required child and constructs the binding only when all of them are present. The root must
 * be a ConstraintLayout, and the same object is exposed through both getRoot and the layout field.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogShareCardStyleBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot; bind stores this same object in layout as well.
     */
    private final ConstraintLayout rootView;

    public final TextView dialogCancel;

    public final View dialogSelectBorder;

    public final TextView dialogSubmit;

    public final DotsIndicator dotsIndicator;

    public final ConstraintLayout layout;

    public final RoundTextView tvChecked;

    public final TextView tvTitle;

    public final TextView tvTypeName;

    public final ViewPager viewpager;

    private DialogShareCardStyleBinding(ConstraintLayout rootView, TextView dialogCancel, View dialogSelectBorder, TextView dialogSubmit, DotsIndicator dotsIndicator, ConstraintLayout layout, RoundTextView tvChecked, TextView tvTitle, TextView tvTypeName, ViewPager viewpager) {
        this.rootView = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogSelectBorder = dialogSelectBorder;
        this.dialogSubmit = dialogSubmit;
        this.dotsIndicator = dotsIndicator;
        this.layout = layout;
        this.tvChecked = tvChecked;
        this.tvTitle = tvTitle;
        this.tvTypeName = tvTypeName;
        this.viewpager = viewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root sits in no container and the caller
     * must add it wherever it is needed.
     */
    public static DialogShareCardStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so parent only supplies layout parameters, then
     * adds the root itself when attachToParent is true. In that case parent must be non-null,
     * because addView is called on it directly.
     */
    public static DialogShareCardStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogShareCardStyle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eight required children in a fixed order and returns a binding only when all
     * are found. id always holds the ID of the lookup attempted last, so when one comes back null
     * the exception names the first missing view. For example, if dialogCancel and
     * dialogSelectBorder resolve but dialogSubmit does not, id is still ViewResIds.dialogSubmit
     * when the chain falls through, and the later five views are never searched.
     */
    public static DialogShareCardStyleBinding bind(View rootView) {
        int id;
        id = ViewResIds.dialogCancel;
        TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
        if (dialogCancel != null) {
            id = ViewResIds.dialogSelectBorder;
            View dialogSelectBorder = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectBorder != null) {
                id = ViewResIds.dialogSubmit;
                TextView dialogSubmit = ViewBindings.findChildViewById(rootView, id);
                if (dialogSubmit != null) {
                    id = ViewResIds.dotsIndicator;
                    DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (dotsIndicator != null) {
                        // The root itself becomes layout, with no lookup. A root that is not a
                        // ConstraintLayout throws ClassCastException here, but only after the
                        // first four lookups have succeeded.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        id = ViewResIds.tvChecked;
                        RoundTextView tvChecked = ViewBindings.findChildViewById(rootView, id);
                        if (tvChecked != null) {
                            id = ViewResIds.tvTitle;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = ViewResIds.tvTypeName;
                                TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
                                if (tvTypeName != null) {
                                    id = ViewResIds.viewpager;
                                    ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
                                    if (viewpager != null) {
                                        return new DialogShareCardStyleBinding((ConstraintLayout) rootView, dialogCancel, dialogSelectBorder, dialogSubmit, dotsIndicator, layout, tvChecked, tvTitle, tvTypeName, viewpager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
