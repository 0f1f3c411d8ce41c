/*
 * Wraps a grid item layout whose root view is itself a MediaGrid and which exposes no child views.
 * Both inflate overloads end in bind, which only checks for null and casts the root.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendato.days.widget.matisse.internal.ui.widget.MediaGrid;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class MatisseMediaGridItemBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  private MatisseMediaGridItemBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static MatisseMediaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseMediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params for the root without
    // adding it. The addView below attaches the root when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.matisseMediaGridItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatisseMediaGridItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new MatisseMediaGridItemBinding((MediaGrid) rootView);
  }
}
