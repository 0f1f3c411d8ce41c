/*
 * Binds a layout made of a FrameLayout root holding one RecyclerView. inflate builds it from
 * LayoutIds.layoutMatisseFragmentMediaSelection and passes the root to bind. bind finds the
 * RecyclerView or throws NullPointerException with the id's resource name.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class MatisseFragmentMediaSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public static MatisseFragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatisseFragmentMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. When attachToParent is true, the root is added by hand and
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.layoutMatisseFragmentMediaSelection, parent, false);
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

  private MatisseFragmentMediaSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static MatisseFragmentMediaSelectionBinding bind(@NonNull View rootView) {
    // With a single required child, the missing-view case is handled inline, with no labeled block
    // to carry the id.
    int id = ViewResIds.viewIdRecyclerview;
    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
    if (recyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
    return new MatisseFragmentMediaSelectionBinding((FrameLayout) rootView, recyclerview);
  }
}
