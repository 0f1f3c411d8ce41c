/*
 * Binds a toolbar-plus-list screen: a ConstraintLayout root with a close icon, a title, a
 * RoundTextView and an EasyRecyclerView. inflate inflates LayoutIds.layoutFragmentBaseToolbarList
 * and delegates to bind. bind looks up the five children by ID and builds the binding only when
 * all exist; otherwise it throws with the name of the first missing one.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentBaseToolbarListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ConstraintLayout layoutToolbar;

  public final EasyRecyclerView recycler;

  public final RoundTextView tvFeedback;

  public final TextView tvToolbarTitle;

  public static FragmentBaseToolbarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseToolbarListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentBaseToolbarList;
    // The parent, when given, only supplies layout params here. Attaching happens below, so the
    // returned binding wraps the inflated root, and a true attachToParent needs a non-null parent.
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

  private FragmentBaseToolbarListBinding(ConstraintLayout rootView,
      ImageView ivClose, ConstraintLayout layoutToolbar,
      EasyRecyclerView recycler, RoundTextView tvFeedback,
      TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.recycler = recycler;
    this.tvFeedback = tvFeedback;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public static FragmentBaseToolbarListBinding bind(View view) {
    int id;
    // Each find is nested inside the previous null check. The first null ends the chain with id
    // left on that view's ID.
    missingId: {
      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(view,id);
      if (ivClose != null) {
        id = ViewResIds.layoutToolbar;
        ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(view,id);
        if (layoutToolbar != null) {
          id = ViewResIds.recycler;
          // Unlike FragmentBaseListBinding, the list here is a child found by ID, not the root
          // itself.
          EasyRecyclerView recycler = ViewBindings.findChildViewById(view,id);
          if (recycler != null) {
            id = ViewResIds.tvFeedback;
            RoundTextView tvFeedback = ViewBindings.findChildViewById(view,id);
            if (tvFeedback != null) {
              id = ViewResIds.tvToolbarTitle;
              TextView tvToolbarTitle = ViewBindings.findChildViewById(view,id);
              if (tvToolbarTitle != null) {
                // The root is cast to ConstraintLayout; a different root type throws
                // ClassCastException.
                return new FragmentBaseToolbarListBinding((ConstraintLayout) view, ivClose, layoutToolbar, recycler, tvFeedback, tvToolbarTitle);
              }
            }
          }
        }
      }
    }
    // For example, if ivClose and layoutToolbar are found but recycler is not, id holds
    // ViewResIds.recycler and the message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
