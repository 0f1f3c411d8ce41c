/*
 * Holds typed references to the views of the share card layout, whose root is a ConstraintLayout.
 * inflate creates the root and passes it to bind. bind casts the root first, then finds each child
 * by id in a fixed sequence and passes them all to the private constructor. The first null lookup
 * ends the sequence and throws a NullPointerException naming that view's resource. The root is
 * stored twice, as rootView for getRoot and as the public container field, so both refer to the
 * same object.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentShareCardBinding implements ViewBinding {

    public static FragmentShareCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attach as false and the root is added by hand afterwards. A true
     * attachToParent therefore needs a non-null parent, or the addView call throws
     * NullPointerException.
     */
    public static FragmentShareCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentShareCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private final ConstraintLayout rootView;

    /**
     * Not looked up by id; bind fills it with the root itself.
     */
    public final ConstraintLayout container;

    public final ImageView ivClose;

    public final ImageView ivImage;

    public final ImageView ivRemoveText;

    public final FrameLayout layoutContainer;

    public final ConstraintLayout layoutFunction;

    /**
     * Kept as a plain View. bind casts nothing for it, so any view class under that id is
     * accepted.
     */
    public final View line;

    public final ScrollView scrollView;

    public final TextView tvContent1;

    public final TextView tvContent3;

    public final TextView tvSave;

    public final TextView tvShare;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    public final TextView tvTitle3;

    public final TextView tvTitleColor;

    /**
     * Typed as the library's RoundImageView, so bind throws ClassCastException if the layout uses
     * another class under viewTitleColor.
     */
    public final RoundImageView viewTitleColor;

    /**
     * Argument order must match the order bind passes them in; a swap between two parameters of
     * the same type would still compile but bind the wrong views.
     */
    private FragmentShareCardBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView ivClose, ImageView ivImage, ImageView ivRemoveText, FrameLayout layoutContainer, ConstraintLayout layoutFunction, View line, ScrollView scrollView, TextView tvContent1, TextView tvContent3, TextView tvSave, TextView tvShare, TextView tvTitle, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitleColor, RoundImageView viewTitleColor) {
        this.rootView = rootView;
		this.container = container;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.ivRemoveText = ivRemoveText;
        this.layoutContainer = layoutContainer;
        this.layoutFunction = layoutFunction;
        this.line = line;
        this.scrollView = scrollView;
        this.tvContent1 = tvContent1;
        this.tvContent3 = tvContent3;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitleColor = tvTitleColor;
        this.viewTitleColor = viewTitleColor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentShareCardBinding bind(View rootView) {
		// Unlike the child lookups, this cast runs before any check. A root that is not a
		// ConstraintLayout therefore fails with ClassCastException before any missing child is
		// reported.
		ConstraintLayout container = (ConstraintLayout) rootView;

		// id tracks the view being looked up, so after a failed check it still names that view for
		// the error message.
		int id;
        id = ViewResIds.ivClose;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = ViewResIds.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = ViewResIds.ivRemoveText;
                ImageView ivRemoveText = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRemoveText != null) {
                    id = ViewResIds.layoutContainer;
                    FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutContainer != null) {
                        id = ViewResIds.layoutFunction;
                        ConstraintLayout layoutFunction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutFunction != null) {
                            id = ViewResIds.line;
                            // No cast is needed because line is held as a plain View.
                            View line = ViewBindings.findChildViewById(rootView, id);
                            if (line != null) {
                                id = ViewResIds.scrollView;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = ViewResIds.tvContent1;
                                    TextView tvContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvContent1 != null) {
                                        id = ViewResIds.tvContent3;
                                        TextView tvContent3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvContent3 != null) {
                                            id = ViewResIds.tvSave;
                                            TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvSave != null) {
                                                id = ViewResIds.tvShare;
                                                TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvShare != null) {
                                                    id = ViewResIds.tvTitle;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTitle != null) {
                                                        id = ViewResIds.tvTitle1;
                                                        TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTitle1 != null) {
                                                            id = ViewResIds.tvTitle2;
                                                            TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitle2 != null) {
                                                                id = ViewResIds.tvTitle3;
                                                                TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTitle3 != null) {
                                                                    id = ViewResIds.tvTitleColor;
                                                                    TextView tvTitleColor = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitleColor != null) {
                                                                        id = ViewResIds.viewTitleColor;
                                                                        RoundImageView viewTitleColor = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (viewTitleColor != null) {
                                                                            // Reached only after every child check has passed,
                                                                            // so every field of the new holder is non-null.
                                                                            return new FragmentShareCardBinding(container, container, ivClose, ivImage,ivRemoveText,layoutContainer,layoutFunction,line,scrollView,tvContent1,tvContent3,tvSave,tvShare,tvTitle,tvTitle1,tvTitle2,tvTitle3,tvTitleColor,viewTitleColor);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
		// Example: if ivClose, ivImage and ivRemoveText are found but layoutContainer is not, the
		// sequence stops with id set to ViewResIds.layoutContainer, and the message ends with that
		// view's resource name.
		String missingId= rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
