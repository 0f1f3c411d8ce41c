/*
 * Binds the launch screen layout: inflates it and looks up the logo image and the circle view by
 * id, holding typed references to them and to the ConstraintLayout root. Construction always goes
 * through bind, which fails fast if a required child is absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ActivityLaunchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLogo;

  public final View viewCircle;

  public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the view is added by
    // hand when asked.
    final View root = inflater.inflate(LayoutIds.activity_launch, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityLaunchBinding(ConstraintLayout rootView, ImageView ivLogo, View viewCircle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.viewCircle = viewCircle;
  }

  public static ActivityLaunchBinding bind(View rootView) {
    int viewId;
    viewId = ViewResIds.iv_logo;
    final ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (ivLogo != null) {
      viewId = ViewResIds.view_circle;
      final View viewCircle = ViewBindings.findChildViewById(rootView, viewId);
      if (viewCircle != null) {
        return new ActivityLaunchBinding((ConstraintLayout) rootView, ivLogo, viewCircle);
      }
    }
    // viewId holds the id of the lookup that failed, so the message names the first missing view.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
