/*
 * Binds layout LayoutIds.fragmentSharedMembers to four public fields. Each field is found by id
 * below a ConstraintLayout root. inflate inflates the layout and calls bind, and bind either
 * returns a binding with every view present or throws a NullPointerException naming the first id
 * it could not find.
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

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentSharedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private FragmentSharedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutToolbar,
      @NonNull EasyRecyclerView recycler, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.recycler = recycler;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root suitable layout parameters without attaching it. Attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentSharedMembers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedMembersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The ids are tried in field order. The first null breaks out of the block with id still
    // holding that id, and the ids after it are not looked up.
    missingId: {
      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.recycler;
      // EasyRecyclerView is a view class from the app's core UI module. A view with this id but of
      // another class fails the assignment with ClassCastException.
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewResIds.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails even when every
      // child view is present.
      return new FragmentSharedMembersBinding((ConstraintLayout) rootView, ivClose, layoutToolbar,
          recycler, tvToolbarTitle);
    }
    // Gives the full resource name of the missing id, which the exception message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
