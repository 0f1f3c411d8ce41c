/*
 * Binds a layout whose root view is itself the EasyRecyclerView, so bind performs no child
 * lookups. inflate inflates LayoutIds.layoutFragmentBaseList and passes the root to bind.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class FragmentBaseListBinding implements ViewBinding {
  private final EasyRecyclerView rootView;

  /**
   * Same object as rootView; both come from the one view passed to bind.
   */
  public final EasyRecyclerView recycler;

  public static FragmentBaseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentBaseList;
    View view = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public EasyRecyclerView getRoot() {
    return this.rootView;
  }

  private FragmentBaseListBinding(EasyRecyclerView rootView,
      EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  public static FragmentBaseListBinding bind(View view) {
    // With no child lookups that could fail first, this explicit check is what reports a null
    // view, with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an EasyRecyclerView.
    EasyRecyclerView recycler = (EasyRecyclerView) view;
    return new FragmentBaseListBinding((EasyRecyclerView) view, recycler);
  }
}
