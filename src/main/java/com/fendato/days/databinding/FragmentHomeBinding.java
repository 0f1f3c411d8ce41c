/*
 * Gives typed references to the home layout's toolbar icons, tab strip and ViewPager2 under a
 * ConstraintLayout root. The inflate overloads inflate LayoutIds.fragmentHome without attaching,
 * optionally add the root to parent, then call bind. bind resolves five children in field order
 * and throws a NullPointerException naming the first absent id instead of returning a partial
 * binding. Nothing here links tabs to viewpager; the binding only holds both.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final DslTabLayout tabs;
    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
        // rather than parent.
        View root = inflater.inflate(LayoutIds.fragmentHome, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup leaves root already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull ImageView ivLogo, @NonNull ConstraintLayout layoutToolbar,
            @NonNull DslTabLayout tabs, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivLogo = ivLogo;
        this.layoutToolbar = layoutToolbar;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break skips the return, leaving id set to the id that failed. For example, with tabs
        // missing, the message names tabs and viewpager is never looked up.
        missingId: {
            id = ViewResIds.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = ViewResIds.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewResIds.layoutToolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = ViewResIds.tabs;
            DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewResIds.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed; a root of another class throws
            // a ClassCastException here.
            return new FragmentHomeBinding((ConstraintLayout) rootView, ivAdd, ivLogo,
                    layoutToolbar, tabs, viewpager);
        }
        // Turns the failed id into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
