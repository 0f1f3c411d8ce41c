/*
 * Binds the views of the LayoutIds.dialogSharedCardAction1 layout to twenty-two public final
 * fields plus the private root. inflate builds the tree, attaches it to parent only when asked,
 * and passes the root to bind. bind performs twenty-one child lookups in sequence, each nested
 * inside the previous success, and constructs the binding only at the innermost level. Any missing
 * child ends the chain with a NullPointerException naming that ID. The root must be a
 * ConstraintLayout and is shared by getRoot and layout.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.AnimatedNumberTextView;
import com.google.android.material.imageview.ShapeableImageView;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogSharedCardAction1Binding implements ViewBinding {

    /**
     * Root of the inflated tree; the same object is stored in layout and returned from getRoot.
     */
    private final ConstraintLayout rootView;

    public final ShapeableImageView ivAvatar;

    public final ImageView ivNext;

    public final ImageView ivPrevious;

    public final ImageView ivTop;

    /**
     * The root itself, filled by a cast in bind rather than by a lookup.
     */
    public final ConstraintLayout layout;

    /**
     * Unlike layout, this is a separate ConstraintLayout found among the root's children by ID.
     */
    public final ConstraintLayout layoutCount;

    public final LinearLayout layoutFunEdit;

    public final LinearLayout layoutFunRemove;

    public final LinearLayout layoutFunSave;

    public final LinearLayout layoutFunTop;

    /**
     * Typed only as View, so bind accepts any view class under this ID.
     */
    public final View line;

    public final RoundView topBar;

    public final TextView tvArchive;

    /**
     * Both counters must be AnimatedNumberTextView instances; a plain TextView under either ID
     * causes ClassCastException in bind.
     */
    public final AnimatedNumberTextView tvCount1;

    public final AnimatedNumberTextView tvCount2;

    public final TextView tvDelete;

    public final TextView tvHint1;

    public final TextView tvHint2;

    public final RoundTextView tvShared;

    public final TextView tvTitle1;

    public final TextView tvTop;

    public final TextView tvUsername;

    /**
     * Private, with positional parameters that include runs of LinearLayout,
     * AnimatedNumberTextView and TextView of the same type. bind must pass its arguments in
     * exactly this order, because a swap between same-typed neighbours would compile and bind the
     * wrong views.
     */
    private DialogSharedCardAction1Binding(ConstraintLayout rootView, ShapeableImageView ivAvatar, ImageView ivNext, ImageView ivPrevious, ImageView ivTop, ConstraintLayout layout, ConstraintLayout layoutCount, LinearLayout layoutFunEdit, LinearLayout layoutFunRemove, LinearLayout layoutFunSave, LinearLayout layoutFunTop, View line, RoundView topBar, TextView tvArchive, AnimatedNumberTextView tvCount1, AnimatedNumberTextView tvCount2, TextView tvDelete, TextView tvHint1, TextView tvHint2, RoundTextView tvShared, TextView tvTitle1, TextView tvTop, TextView tvUsername) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.ivTop = ivTop;
        this.layout = layout;
        this.layoutCount = layoutCount;
        this.layoutFunEdit = layoutFunEdit;
        this.layoutFunRemove = layoutFunRemove;
        this.layoutFunSave = layoutFunSave;
        this.layoutFunTop = layoutFunTop;
        this.line = line;
        this.topBar = topBar;
        this.tvArchive = tvArchive;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.tvDelete = tvDelete;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvShared = tvShared;
        this.tvTitle1 = tvTitle1;
        this.tvTop = tvTop;
        this.tvUsername = tvUsername;
    }

    /**
     * Returns the stored root; it never triggers a new inflation or lookup.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching; the caller decides where the root goes.
     */
    public static DialogSharedCardAction1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false so that parent only contributes layout parameters.
     * Attaching then happens through addView when attachToParent is true, which requires parent to
     * be non-null.
     */
    public static DialogSharedCardAction1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogSharedCardAction1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The local id is reassigned before every lookup and is not touched after a null result, so it
     * identifies the first missing view. For example, if the first nine lookups succeed but line
     * is absent, id equals ViewResIds.line when control leaves the nesting, and topBar through
     * tvUsername are never searched.
     */
    public static DialogSharedCardAction1Binding bind(View rootView) {
        int id;
        id = ViewResIds.ivAvatar;
        ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = ViewResIds.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext != null) {
                id = ViewResIds.ivPrevious;
                ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
                if (ivPrevious != null) {
                    id = ViewResIds.ivTop;
                    ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
                    if (ivTop != null) {
                        // The root cast happens after ivTop is found. A root of any class other
                        // than ConstraintLayout throws ClassCastException here instead of reaching
                        // the missing-view exception.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        id = ViewResIds.layoutCount;
                        // Found by its own ID, so it can only be a descendant, never the root that
                        // was just cast to layout.
                        ConstraintLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
                        if (layoutCount != null) {
                            id = ViewResIds.layoutFunEdit;
                            LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
                            if (layoutFunEdit != null) {
                                id = ViewResIds.layoutFunRemove;
                                LinearLayout layoutFunRemove = ViewBindings.findChildViewById(rootView, id);
                                if (layoutFunRemove != null) {
                                    id = ViewResIds.layoutFunSave;
                                    LinearLayout layoutFunSave = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutFunSave != null) {
                                        id = ViewResIds.layoutFunTop;
                                        LinearLayout layoutFunTop = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutFunTop != null) {
                                            id = ViewResIds.line;
                                            View line = ViewBindings.findChildViewById(rootView, id);
                                            if (line != null) {
                                                id = ViewResIds.topBar;
                                                RoundView topBar = ViewBindings.findChildViewById(rootView, id);
                                                if (topBar != null) {
                                                    id = ViewResIds.tvArchive;
                                                    TextView tvArchive = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvArchive != null) {
                                                        id = ViewResIds.tvCount1;
                                                        // The declared local type is what the generic lookup
                                                        // result is checked against, so the view under this
                                                        // ID must be an AnimatedNumberTextView.
                                                        AnimatedNumberTextView tvCount1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvCount1 != null) {
                                                            id = ViewResIds.tvCount2;
                                                            AnimatedNumberTextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCount2 != null) {
                                                                id = ViewResIds.tvDelete;
                                                                TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDelete != null) {
                                                                    id = ViewResIds.tvHint1;
                                                                    TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvHint1 != null) {
                                                                        id = ViewResIds.tvHint2;
                                                                        TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvHint2 != null) {
                                                                            id = ViewResIds.tvShared;
                                                                            RoundTextView tvShared = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvShared != null) {
                                                                                id = ViewResIds.tvTitle1;
                                                                                TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle1 != null) {
                                                                                    id = ViewResIds.tvTop;
                                                                                    TextView tvTop = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTop != null) {
                                                                                        id = ViewResIds.tvUsername;
                                                                                        TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvUsername != null) {
                                                                                            // Reached only at the innermost level, where all
                                                                                            // twenty-one looked-up views are non-null, so no
                                                                                            // field of the returned binding is null.
                                                                                            return new DialogSharedCardAction1Binding((ConstraintLayout) rootView, ivAvatar, ivNext, ivPrevious, ivTop, layout, layoutCount, layoutFunEdit, layoutFunRemove, layoutFunSave, layoutFunTop, line, topBar, tvArchive, tvCount1, tvCount2, tvDelete, tvHint1, tvHint2, tvShared, tvTitle1, tvTop, tvUsername);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message appends the resource name of id,
        // which is the ID of that failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
