/*
 * Holds typed references to the views of the user-info fragment layout, so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind resolves eleven child views one at a time, in a
 * fixed order, and builds an instance only if every one is found; otherwise it throws. All
 * references are final, so a binding stays tied to the one view tree it was built from.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentUserInfoBinding implements ViewBinding {

    /**
     * Root of the inflated tree; it is private, so callers reach it only through getRoot, which
     * returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivClose;
    public final ImageView ivEdit;
    public final LinearLayout layoutFunId;
    public final LinearLayout layoutFunTime;
    public final LinearLayout layoutFunUsername;
    public final ConstraintLayout layoutToolbar;
    public final TextView tvId;
    public final TextView tvTime;
    public final TextView tvToolbarTitle;
    public final TextView tvUsername;

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached;
     * the caller must add getRoot to a hierarchy itself.
     */
    public static FragmentUserInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup while attachToRoot is false lets the inflater build layout params for that
     * parent without adding the view. The attach step runs separately when z is true, and then
     * viewGroup must not be null or addView throws.
     */
    public static FragmentUserInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layoutFragmentUserInfo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after the optional attach, so a failed bind throws with the view already
        // added to viewGroup.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentUserInfoBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.ivAvatar = shapeableImageView;
        this.ivClose = imageView;
        this.ivEdit = imageView2;
        this.layoutFunId = linearLayout;
        this.layoutFunTime = linearLayout2;
        this.layoutFunUsername = linearLayout3;
        this.layoutToolbar = constraintLayout2;
        this.tvId = textView;
        this.tvTime = textView2;
        this.tvToolbarTitle = textView3;
        this.tvUsername = textView4;
    }

    /**
     * Works on any view whose subtree holds the eleven ids, not only on one made by inflate. The
     * view itself must be a ConstraintLayout or the final cast throws ClassCastException, and a
     * child found under its id but of another class also fails its cast.
     */
    public static FragmentUserInfoBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // missing view. For example, if tvTime is absent, the eight lookups before it succeed, id
        // stays at ViewResIds.tvTime, and the exception reports that resource name.
        int id = ViewResIds.ivAvatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (shapeableImageView != null) {
            id = ViewResIds.ivClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewResIds.ivEdit;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = ViewResIds.layoutFunId;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = ViewResIds.layoutFunTime;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = ViewResIds.layoutFunUsername;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout3 != null) {
                                id = ViewResIds.layoutToolbar;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    id = ViewResIds.tvId;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = ViewResIds.tvTime;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = ViewResIds.tvToolbarTitle;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = ViewResIds.tvUsername;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    return new FragmentUserInfoBinding((ConstraintLayout) view, shapeableImageView, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, constraintLayout, textView, textView2, textView3, textView4);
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
        // Reached only when a lookup returned null; the message uses the resource name rather than
        // the raw number, so the missing view is readable in a crash log.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
