/*
 * Holds typed references to the named views of the search result layout, whose root must be a
 * ConstraintLayout. inflate creates the root and hands it to bind. bind looks up each view by id
 * in a fixed order, then either builds the holder or throws naming the first id it could not find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentSearchResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;
	
    public final ImageView ivClose;

    public final ImageView ivSearch;

    public final ConstraintLayout layoutToolbar;

    public final DslTabLayout tabs;

    public final TextView tvToolbarTitle;

    public final ViewPager2 viewpager;
	
    public static FragmentSearchResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view by hand. parent may therefore be
     * null only when attachToParent is false; the one-argument overload passes null and false.
     */
    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentSearchResult, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentSearchResultBinding(
            ConstraintLayout rootView,
            ImageView ivClose,
            ImageView ivSearch,
            ConstraintLayout layoutToolbar,
            DslTabLayout tabs,
            TextView tvToolbarTitle,
            ViewPager2 viewpager
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.layoutToolbar = layoutToolbar;
        this.tabs = tabs;
        this.tvToolbarTitle = tvToolbarTitle;
        this.viewpager = viewpager;
    }
	
	@Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any already inflated root. id is set before every lookup, so when a lookup returns
     * null the checks fall through with id still naming that view. Example: if ivClose and
     * ivSearch exist but layoutToolbar does not, the message names ViewResIds.layoutToolbar.
     */
    public static FragmentSearchResultBinding bind(View rootView) {
		int id;
        id = ViewResIds.ivClose;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose  != null) {
            id = ViewResIds.ivSearch;
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearch  != null) {
                id = ViewResIds.layoutToolbar;
                ConstraintLayout layoutToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutToolbar  != null) {
                    id = ViewResIds.tabs;
                    DslTabLayout tabs = (DslTabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabs  != null) {
                        id = ViewResIds.tvToolbarTitle;
                        TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvToolbarTitle  != null) {
                            id = ViewResIds.viewpager;
                            ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                            if (viewpager  != null) {
                                // The root is cast only here, after every view is found. A root
                                // that is not a ConstraintLayout therefore fails with
                                // ClassCastException rather than the missing-view error.
                                return new FragmentSearchResultBinding((ConstraintLayout) rootView,ivClose,ivSearch,layoutToolbar,tabs,tvToolbarTitle,viewpager);
                            }
                        }
                    }
                }
            }
        }
		// Turns the numeric id into its full resource name for the exception message.
		String missingId= rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }	
}
