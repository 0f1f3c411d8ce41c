/*
 * Gives callers typed, final references to the views of the edit-card layout, so they never repeat
 * id lookups. An instance comes from one of the inflate overloads, which inflate
 * LayoutIds.fragmentEditCard and pass the root to bind, or from bind called on a root the caller
 * already has. bind finds thirty-three required children under that root, in field order, and
 * hands them to the private constructor. If any child is absent, no binding is built and a
 * NullPointerException names the missing id. The fields are final and set once, so a binding
 * always refers to the same views.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.google.android.material.button.MaterialButtonToggleGroup;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the layout's root
 * through getRoot without knowing this concrete class.
 */
public final class FragmentEditCardBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. It is private and exposed only through getRoot, which
     * returns it typed as ConstraintLayout because bind casts it to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Like every public field below, this is assigned once by bind from a lookup under the root,
     * and it is never null, because bind throws instead of building a binding with a view missing.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Button groupButton1;
    @NonNull
    public final Button groupButton2;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivRemoveAlbum;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    /**
     * line1, line2 and line3 are typed as plain View, so a view of any class satisfies their
     * lookups.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    /**
     * The three SwitcherX controls are only held here; this class attaches no listeners and reads
     * no state from them.
     */
    @NonNull
    public final SwitcherX switchAlbumTop;
    @NonNull
    public final SwitcherX switchHomeShow;
    @NonNull
    public final SwitcherX switchHomeTop;
    @NonNull
    public final MaterialButtonToggleGroup toggleButton;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvContent3;
    @NonNull
    public final TextView tvContent4;
    @NonNull
    public final TextView tvContent5;
    /**
     * tvCreate and tvPreset are RoundTextView rather than TextView, so their lookups in bind
     * require that subtype under those ids.
     */
    @NonNull
    public final RoundTextView tvCreate;
    @NonNull
    public final TextView tvNextTime;
    @NonNull
    public final RoundTextView tvPreset;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;
    @NonNull
    public final TextView tvTitle6;
    @NonNull
    public final TextView tvTitle7;
    @NonNull
    public final TextView tvTitle8;
    @NonNull
    public final TextView tvTitle9;

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * view hierarchy itself.
     */
    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so that the root's layout parameters are built for it.
     * Attaching happens separately, and only when attachToParent is true.
     */
    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, and that root is what bind must receive.
        View root = inflater.inflate(LayoutIds.fragmentEditCard, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing, bind throws while root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Returns the exact root that bind received, with no further lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup succeeded. Many parameters share the type TextView, so the argument order in bind's
     * call must match this list exactly; swapping two of them would compile and silently bind the
     * wrong view to a field.
     */
    private FragmentEditCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull Button groupButton1,
            @NonNull Button groupButton2, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
            @NonNull ImageView ivRemoveAlbum, @NonNull ConstraintLayout layoutToolbar,
            @NonNull View line1, @NonNull View line2, @NonNull View line3,
            @NonNull SwitcherX switchAlbumTop, @NonNull SwitcherX switchHomeShow,
            @NonNull SwitcherX switchHomeTop, @NonNull MaterialButtonToggleGroup toggleButton,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
            @NonNull TextView tvContent4, @NonNull TextView tvContent5,
            @NonNull RoundTextView tvCreate, @NonNull TextView tvNextTime,
            @NonNull RoundTextView tvPreset, @NonNull TextView tvStartTime,
            @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
            @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5,
            @NonNull TextView tvTitle6, @NonNull TextView tvTitle7, @NonNull TextView tvTitle8,
            @NonNull TextView tvTitle9) {
        // Plain assignment: nothing is checked or copied here, because bind has already rejected
        // any missing view.
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.groupButton1 = groupButton1;
        this.groupButton2 = groupButton2;
        this.guideline2 = guideline2;
        this.ivClose = ivClose;
        this.ivRemoveAlbum = ivRemoveAlbum;
        this.layoutToolbar = layoutToolbar;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.switchAlbumTop = switchAlbumTop;
        this.switchHomeShow = switchHomeShow;
        this.switchHomeTop = switchHomeTop;
        this.toggleButton = toggleButton;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.tvContent5 = tvContent5;
        this.tvCreate = tvCreate;
        this.tvNextTime = tvNextTime;
        this.tvPreset = tvPreset;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
        this.tvTitle6 = tvTitle6;
        this.tvTitle7 = tvTitle7;
        this.tvTitle8 = tvTitle8;
        this.tvTitle9 = tvTitle9;
    }

    /**
     * Builds the binding from an existing root, either the one inflate just produced or one the
     * caller supplies. The method either returns a complete binding or throws; it never returns a
     * partial one.
     */
    @NonNull
    public static FragmentEditCardBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves this block and skips the return, so reaching the code after the block
        // always means a lookup failed. At that point id still holds the id that failed. For
        // example, if tvPreset is absent, id equals ViewResIds.tvPreset and the lookups after it
        // never run.
        missingId: {
            // id is assigned before each lookup so that, at any break, it names exactly the view
            // that was not found.
            id = ViewResIds.frameLayout;
            // findChildViewById is generic, so the FrameLayout type comes from this assignment. A
            // view of another class under this id fails here with a ClassCastException, not with
            // the missing-view error.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Lookups follow field order, so when several views are absent only the first in this
            // order is reported. For example, with both groupButton1 and tvTitle9 missing, the
            // error names groupButton1.
            id = ViewResIds.groupButton1;
            Button groupButton1 = ViewBindings.findChildViewById(rootView, id);
            if (groupButton1 == null) {
                break missingId;
            }

            id = ViewResIds.groupButton2;
            Button groupButton2 = ViewBindings.findChildViewById(rootView, id);
            if (groupButton2 == null) {
                break missingId;
            }

            id = ViewResIds.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = ViewResIds.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewResIds.ivRemoveAlbum;
            ImageView ivRemoveAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveAlbum == null) {
                break missingId;
            }

            id = ViewResIds.layoutToolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = ViewResIds.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = ViewResIds.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = ViewResIds.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = ViewResIds.switchAlbumTop;
            SwitcherX switchAlbumTop = ViewBindings.findChildViewById(rootView, id);
            if (switchAlbumTop == null) {
                break missingId;
            }

            id = ViewResIds.switchHomeShow;
            SwitcherX switchHomeShow = ViewBindings.findChildViewById(rootView, id);
            if (switchHomeShow == null) {
                break missingId;
            }

            id = ViewResIds.switchHomeTop;
            SwitcherX switchHomeTop = ViewBindings.findChildViewById(rootView, id);
            if (switchHomeTop == null) {
                break missingId;
            }

            id = ViewResIds.toggleButton;
            // The toggle group and the two Buttons are resolved as separate lookups; this method
            // does not check how they are nested.
            MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            id = ViewResIds.tvContent1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = ViewResIds.tvContent2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = ViewResIds.tvContent3;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = ViewResIds.tvContent4;
            TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent4 == null) {
                break missingId;
            }

            id = ViewResIds.tvContent5;
            TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent5 == null) {
                break missingId;
            }

            id = ViewResIds.tvCreate;
            // This lookup assigns to RoundTextView, so a plain TextView under the tvCreate id
            // throws a ClassCastException at this point.
            RoundTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = ViewResIds.tvNextTime;
            TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTime == null) {
                break missingId;
            }

            id = ViewResIds.tvPreset;
            RoundTextView tvPreset = ViewBindings.findChildViewById(rootView, id);
            if (tvPreset == null) {
                break missingId;
            }

            id = ViewResIds.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle4;
            TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle4 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle5;
            TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle5 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle6;
            TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle6 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle7;
            TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle7 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle8;
            TextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle8 == null) {
                break missingId;
            }

            id = ViewResIds.tvTitle9;
            // This is the last check; passing it means all thirty-three children were found.
            TextView tvTitle9 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle9 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and only after every child was found. A root
            // that is not a ConstraintLayout therefore throws a ClassCastException here even when
            // no child is missing.
            return new FragmentEditCardBinding((ConstraintLayout) rootView, frameLayout,
                    groupButton1, groupButton2, guideline2, ivClose, ivRemoveAlbum, layoutToolbar,
                    line1, line2, line3, switchAlbumTop, switchHomeShow, switchHomeTop,
                    toggleButton, tvContent1, tvContent2, tvContent3, tvContent4, tvContent5,
                    tvCreate, tvNextTime, tvPreset, tvStartTime, tvTitle, tvTitle1, tvTitle2,
                    tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9);
        }
        // Reached only through a break. The id is turned into its full resource name, in the form
        // package:type/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the resource name, so the caller learns which view is
        // absent, not just that bind failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
