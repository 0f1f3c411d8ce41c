/*
 * Binds the albums tab screen: a ConstraintLayout root holding an add icon, a DslTabLayout and a
 * ViewPager2. inflate inflates LayoutIds.layoutFragmentAlbumsTab and delegates to bind. bind looks
 * up the three children by ID and returns a binding only if all of them are present.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentAlbumsTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAdd;

  public final DslTabLayout tabs;

  public final ViewPager2 viewpager;

  public static FragmentAlbumsTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlbumsTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentAlbumsTab;
    // Inflating with attach false and adding the view afterwards makes this return the layout
    // root, not the parent. A true attachToParent needs a non-null parent.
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

  private FragmentAlbumsTabBinding(ConstraintLayout rootView, ImageView ivAdd,
      DslTabLayout tabs, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  public static FragmentAlbumsTabBinding bind(View view) {
    int id;
    // Each lookup is nested in the previous success check, so control leaves this block at the
    // first null, and id then names the view that was absent.
    missingId: {
      id = ViewResIds.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(view,id);
      if (ivAdd != null) {
        id = ViewResIds.tabs;
        DslTabLayout tabs = ViewBindings.findChildViewById(view,id);
        if (tabs != null) {
          id = ViewResIds.viewpager;
          ViewPager2 viewpager = ViewBindings.findChildViewById(view,id);
          if (viewpager != null) {
            // The root is cast to ConstraintLayout here, which throws ClassCastException if the
            // layout root has another type.
            return new FragmentAlbumsTabBinding((ConstraintLayout) view, ivAdd, tabs, viewpager);
          }
        }
      }
    }
    // Only the first missing view in lookup order, ivAdd then tabs then viewpager, is named, even
    // if several are absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
