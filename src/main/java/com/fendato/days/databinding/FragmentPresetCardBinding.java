/*
 * Binds the preset card layout: a close icon, a DslTabLayout, a title and a ViewPager2 inside a
 * ConstraintLayout root. The inflate methods load LayoutIds.layoutPresetCard and pass its root to
 * bind, which checks the four children in order and throws on the first one it does not find. The
 * container field is not looked up by ID. It is the root itself, so container and getRoot always
 * return the same object.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentPresetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind sets it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPresetCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull DslTabLayout tabs,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.tabs = tabs;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind always gets the layout root; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.layoutPresetCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetCardBinding bind(@NonNull View rootView) {
    int id;
    // A root that is not a ConstraintLayout fails at the container cast with a ClassCastException,
    // before any ID is checked.
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the object
      // already passed as container.
      return new FragmentPresetCardBinding((ConstraintLayout) rootView, container, ivClose, tabs,
          tvTitle, viewPager);
    }
    // Example: with iv_close and tabs present but tv_title absent, id is ViewResIds.tv_title at
    // the break, view_pager is never searched, and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
