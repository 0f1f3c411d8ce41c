/*
 * Binds the layout LayoutIds.fragment_notifi_tabs to five view fields: two ImageViews, a toolbar
 * ConstraintLayout, a DslTabLayout and a ViewPager2. inflate creates the tree and passes its root
 * to bind. bind checks the five ids in order and throws a NullPointerException naming the first
 * one that finds no view. Only a full set reaches the private constructor.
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

public final class FragmentNotifiTabsBinding implements ViewBinding {
  /**
   * The root is not looked up; bind casts it to ConstraintLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentNotifiTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutToolbar,
      @NonNull DslTabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifiTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifiTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_notifi_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifiTabsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewResIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // tabs and viewpager are only located here; connecting the tab bar to the pager is left to
      // the code using the binding.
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

      return new FragmentNotifiTabsBinding((ConstraintLayout) rootView, ivClear, ivClose,
          layoutToolbar, tabs, viewpager);
    }
    // Example: if iv_clear, iv_close and layout_toolbar are found but tabs is not, id holds
    // ViewResIds.tabs, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
