/*
 * Binds the LayoutIds.itemPicViewer layout's two children to typed fields: a CloudPinchImageView
 * and a LottieAnimationView under a ConstraintLayout root. inflate builds the layout and delegates
 * to bind, which looks up both views and throws with the id of the first one missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fendato.days.common.ui.CloudPinchImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemPicViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout view with ivPinchView must be a CloudPinchImageView or a subclass of it, for this
   * typed field to hold it.
   */
  @NonNull
  public final CloudPinchImageView ivPinchView;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Private so bind, after both lookups succeed, is the only creator.
   */
  private ItemPicViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudPinchImageView ivPinchView, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.ivPinchView = ivPinchView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the layout root; an attach is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.itemPicViewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // ivPinchView is checked before loadingView, so when both are absent the message names
    // ivPinchView.
    missingId: {
      id = ViewResIds.ivPinchView;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      CloudPinchImageView ivPinchView = ViewBindings.findChildViewById(rootView, id);
      if (ivPinchView == null) {
        break missingId;
      }

      id = ViewResIds.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ItemPicViewerBinding((ConstraintLayout) rootView, ivPinchView, loadingView);
    }
    // Reached only via a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
