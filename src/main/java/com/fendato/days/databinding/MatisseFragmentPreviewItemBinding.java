/*
 * Binds a single preview page: a FrameLayout root with a zoomable ImageViewTouch and a play-button
 * ImageView. inflate builds it from LayoutIds.layoutMatisseFragmentPreviewItem and hands the root
 * to bind. bind resolves both children or throws, naming the first id it could not find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class MatisseFragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageViewTouch, so the view under viewIdImageView must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageViewTouch imageView;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public static MatisseFragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseFragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only if asked. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(LayoutIds.layoutMatisseFragmentPreviewItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private MatisseFragmentPreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewTouch imageView, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayButton = videoPlayButton;
  }

  @NonNull
  public static MatisseFragmentPreviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The image is checked first, so if both views are absent, only viewIdImageView is reported.
    missingId: {
      id = ViewResIds.viewIdImageView;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewResIds.viewIdVideoPlayButton;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Runs once both lookups succeed. The cast then requires the page root to be a FrameLayout.
      return new MatisseFragmentPreviewItemBinding((FrameLayout) rootView, imageView,
          videoPlayButton);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
