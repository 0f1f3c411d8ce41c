/*
 * Binds the main activity layout, exposing the ConstraintLayout root, which doubles as the
 * background layout, and a FrameLayout used as the fragment container. bind checks only the
 * container, since the background reference is the root itself.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layoutBg;

  public final FrameLayout fragmentContainer;

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done below when requested.
    final View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityMainBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
      ConstraintLayout layoutBg) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutBg = layoutBg;
  }

  public static ActivityMainBinding bind(View rootView) {
    int viewId;
    viewId = ViewResIds.fragmentContainer;
    final FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
    // A missing container stops binding with a NullPointerException naming its resource id.
    if (fragmentContainer == null) {
      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root is passed twice: as the binding root and as layoutBg.
    return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer,
        (ConstraintLayout) rootView);
  }
}
