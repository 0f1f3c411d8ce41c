/*
 * Holds typed references to the named views of the settings layout, whose root is a ScrollView.
 * The views include card sections, ConstraintLayout and LinearLayout groups, a SwitcherX toggle, a
 * close ImageView and two TextViews. inflate creates the root and passes it to bind, which finds
 * each view by id in a fixed sequence and hands them all to the private constructor. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource. All
 * fields are final, so one holder always refers to the views of a single layout.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitvale.switcher.SwitcherX;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to this type.
     */
    private final ScrollView rootView;

    /**
     * Like every public view field here, this is set once by the constructor and is never null,
     * because bind builds no holder while any lookup fails.
     */
    public final CardView cardAccount;

    public final CardView cardExit;

    public final CardView cardOther;

    public final ImageView ivClose;

    public final ConstraintLayout layoutAccount;

    public final ConstraintLayout layoutContainer;

    public final ConstraintLayout layoutExit;

    public final LinearLayout layoutFun0;

    public final LinearLayout layoutFun1;

    public final LinearLayout layoutFun2;

    public final LinearLayout layoutFun3;

    public final LinearLayout layoutFun5;

    public final ConstraintLayout layoutOther;

    public final ConstraintLayout layoutToolbar;

    /**
     * Declared as the library's SwitcherX, so bind throws ClassCastException if the layout puts a
     * different view class under switchUiMode.
     */
    public final SwitcherX switchUiMode;

    public final TextView tvNotifStatus;

    public final TextView tvToolbarTitle;

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attach as false. A non-null parent still supplies layout parameters
     * for the root, and the view is added by hand afterwards.
     */
    public static FragmentSettingBinding inflate
            (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentSetting, parent, false);
        // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so holders are built only by bind after each view has passed its null check.
     */
    private FragmentSettingBinding(
                    ScrollView rootView,
                    CardView cardAccount,
                    CardView cardExit,
                    CardView cardOther,
                    ImageView ivClose,
                    ConstraintLayout layoutAccount,
                    ConstraintLayout layoutContainer,
                    ConstraintLayout layoutExit,
                    LinearLayout layoutFun0,
                    LinearLayout layoutFun1,
                    LinearLayout layoutFun2,
                    LinearLayout layoutFun3,
                    LinearLayout layoutFun5,
                    ConstraintLayout layoutOther,
                    ConstraintLayout layoutToolbar,
                    SwitcherX switchUiMode,
                    TextView tvNotifStatus,
                    TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.cardAccount = cardAccount;
        this.cardExit = cardExit;
        this.cardOther = cardOther;
        this.ivClose = ivClose;
        this.layoutAccount = layoutAccount;
        this.layoutContainer = layoutContainer;
        this.layoutExit = layoutExit;
        this.layoutFun0 = layoutFun0;
        this.layoutFun1 = layoutFun1;
        this.layoutFun2 = layoutFun2;
        this.layoutFun3 = layoutFun3;
        this.layoutFun5 = layoutFun5;
        this.layoutOther = layoutOther;
        this.layoutToolbar = layoutToolbar;
        this.switchUiMode = switchUiMode;
        this.tvNotifStatus = tvNotifStatus;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Checks run from cardAccount through tvToolbarTitle. When several views are missing, only the
     * first one in this sequence is reported.
     */
    public static FragmentSettingBinding bind(View rootView) {
		
		int id;
        // id is reassigned before each lookup, so at the failure point it still holds the id of
        // the view that came back null.
        id = ViewResIds.cardAccount;
        // The cast runs before the null check. Casting null cannot fail, so a missing view still
        // reaches the not-found path instead of a ClassCastException.
        CardView cardAccount = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardAccount != null) {
            id = ViewResIds.cardExit;
            CardView cardExit = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardExit != null) {
                id = ViewResIds.cardOther;
                CardView cardOther = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardOther != null) {
                    id = ViewResIds.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = ViewResIds.layoutAccount;
                        ConstraintLayout layoutAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutAccount != null) {
                            id = ViewResIds.layoutContainer;
                            ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutContainer != null) {
                                id = ViewResIds.layoutExit;
                                ConstraintLayout layoutExit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutExit != null) {
                                    id = ViewResIds.layoutFun0;
                                    LinearLayout layoutFun0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutFun0 != null) {
                                        id = ViewResIds.layoutFun1;
                                        LinearLayout layoutFun1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutFun1 != null) {
                                            id = ViewResIds.layoutFun2;
                                            LinearLayout layoutFun2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (layoutFun2 != null) {
                                                id = ViewResIds.layoutFun3;
                                                LinearLayout layoutFun3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layoutFun3 != null) {
                                                    id = ViewResIds.layoutFun5;
                                                    LinearLayout layoutFun5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutFun5 != null) {
                                                        id = ViewResIds.layoutOther;
                                                        ConstraintLayout layoutOther = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutOther != null) {
                                                            id = ViewResIds.layoutToolbar;
                                                            ConstraintLayout layoutToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutToolbar != null) {
                                                                id = ViewResIds.switchUiMode;
                                                                SwitcherX switchUiMode = (SwitcherX) ViewBindings.findChildViewById(rootView, id);
                                                                if (switchUiMode != null) {
                                                                    id = ViewResIds.tvNotifStatus;
                                                                    TextView tvNotifStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvNotifStatus != null) {
                                                                        id = ViewResIds.tvToolbarTitle;
                                                                        TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvToolbarTitle != null) {
                                                                            // The root is cast to ScrollView only here, after
                                                                            // all lookups succeed.
                                                                            return new FragmentSettingBinding((ScrollView) rootView, cardAccount, cardExit, cardOther, ivClose, layoutAccount, layoutContainer, layoutExit, layoutFun0, layoutFun1, layoutFun2,layoutFun3,layoutFun5,layoutOther,layoutToolbar,switchUiMode,tvNotifStatus,tvToolbarTitle);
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
		// Reached when any check fails. Example: if cardAccount, cardExit and cardOther are found
		// but ivClose is not, id equals ViewResIds.ivClose and the message ends with that view's
		// resource name.
		String missingId= rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
