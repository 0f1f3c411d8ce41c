/*
 * Binds the Pro page layout to ten typed views under a ConstraintLayout root: two CardViews, a
 * CheckBox, a WeChat icon and label, two RecyclerViews, a rounded buy button, and protocol and
 * title text. Either inflate method loads LayoutIds.layoutPro and hands the root to bind. bind
 * searches the ten IDs in declaration order and calls the private constructor only if every one is
 * found. The first absent ID stops the search and is reported in a NullPointerException.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

/**
 * Pro 页面的 ViewBinding
 */
public final class FragmentProBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which narrows the ViewBinding return
     * type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final CardView cardList;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView iconWechat;

    /**
     * rvList and rvPriceOptions share the RecyclerView type, so only their IDs in bind tell them
     * apart. Swapping those IDs would still compile but would bind each field to the other's view.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvPriceOptions;

    @NonNull
    public final RoundTextView tvBuy;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    /**
     * Parameter order must match the argument order in bind's return statement. Several parameters
     * share a type, so the compiler would not catch a mismatch.
     */
    private FragmentProBinding(@NonNull ConstraintLayout rootView,
                               @NonNull CardView cardBottom,
                               @NonNull CardView cardList,
                               @NonNull CheckBox checkbox,
                               @NonNull ImageView iconWechat,
                               @NonNull RecyclerView rvList,
                               @NonNull RecyclerView rvPriceOptions,
                               @NonNull RoundTextView tvBuy,
                               @NonNull TextView tvProtocol,
                               @NonNull TextView tvTitle,
                               @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.cardBottom = cardBottom;
        this.cardList = cardList;
        this.checkbox = checkbox;
        this.iconWechat = iconWechat;
        this.rvList = rvList;
        this.rvPriceOptions = rvPriceOptions;
        this.tvBuy = tvBuy;
        this.tvProtocol = tvProtocol;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view tree whose root has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added manually, so bind receives the layout
        // root and not the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layoutPro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so the throw after the block can name it.
        int id;
        missingId: {
            id = ViewResIds.card_bottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = ViewResIds.card_list;
            CardView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            // Example: if the layout lacks the checkbox, both card lookups succeed, id becomes
            // ViewResIds.checkbox, and the null result breaks out. The remaining seven IDs are
            // never searched.
            id = ViewResIds.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = ViewResIds.icon_wechat;
            ImageView iconWechat = ViewBindings.findChildViewById(rootView, id);
            if (iconWechat == null) {
                break missingId;
            }

            id = ViewResIds.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The type is not checked at lookup. The generic result is cast on assignment, so a
            // view with this ID but of another class fails with a ClassCastException rather than
            // the missing-view message.
            id = ViewResIds.rv_price_options;
            RecyclerView rvPriceOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvPriceOptions == null) {
                break missingId;
            }

            id = ViewResIds.tv_buy;
            RoundTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = ViewResIds.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = ViewResIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewResIds.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed, so no constructor argument is null.
            return new FragmentProBinding((ConstraintLayout) rootView, cardBottom, cardList, checkbox, iconWechat, rvList, rvPriceOptions, tvBuy, tvProtocol, tvTitle, tvWechat);
        }
        // Runs only on the failure path. The message names just the first missing ID, even when
        // several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
