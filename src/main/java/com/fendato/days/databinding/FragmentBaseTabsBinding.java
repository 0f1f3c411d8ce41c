/*
 * Binds a tabbed screen: a ConstraintLayout root with a toolbar (close icon and title), a
 * DslTabLayout and a ViewPager2. inflate inflates LayoutIds.layoutFragmentBaseTabs and hands the
 * root to bind. bind checks the five children in order and returns a fully populated binding, or
 * throws naming the first absent ID.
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

public final class FragmentBaseTabsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ConstraintLayout layoutToolbar;

  public final DslTabLayout tabs;

  public final TextView tvToolbarTitle;

  public final ViewPager2 viewpager;

  public static FragmentBaseTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentBaseTabs;
    // The inflated root, not the parent, is what bind receives, because attachment happens below.
    // A true attachToParent requires a non-null parent.
    View view = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private FragmentBaseTabsBinding(ConstraintLayout rootView, ImageView ivClose,
      ConstraintLayout layoutToolbar, DslTabLayout tabs,
      TextView tvToolbarTitle, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.tabs = tabs;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewpager = viewpager;
  }

  public static FragmentBaseTabsBinding bind(View view) {
    int id;
    // Lookup order is ivClose, layoutToolbar, tabs, tvToolbarTitle, viewpager. A failure stops the
    // chain there, so id identifies the first missing one.
    missingId: {
      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(view,id);
      if (ivClose != null) {
        id = ViewResIds.layoutToolbar;
        ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(view,id);
        if (layoutToolbar != null) {
          id = ViewResIds.tabs;
          // A view with this ID but a class other than DslTabLayout fails with ClassCastException
          // at this assignment rather than being reported as missing.
          DslTabLayout tabs = ViewBindings.findChildViewById(view,id);
          if (tabs != null) {
            id = ViewResIds.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(view,id);
            if (tvToolbarTitle != null) {
              id = ViewResIds.viewpager;
              ViewPager2 viewpager = ViewBindings.findChildViewById(view,id);
              if (viewpager != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                return new FragmentBaseTabsBinding((ConstraintLayout) view, ivClose, layoutToolbar, tabs, tvToolbarTitle, viewpager);
              }
            }
          }
        }
      }
    }
    // Converts the leftover integer ID to its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
