/*
 * Binds the album list bottom sheet: a RecyclerView, a RoundView top bar and a RoundTextView edit
 * control inside a LinearLayout root. bind looks them up in the order recycler view, top bar, edit
 * text, and builds the binding only after all three are found; the first missing one ends the
 * chain with a NullPointerException naming its id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class BottomSheetAlbumsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final RoundView topBar;

  public final RoundTextView tvEdit;

  public static BottomSheetAlbumsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; the root is attached below if attachToParent is set.
    final View root = inflater.inflate(LayoutIds.bottom_sheet_albums, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private BottomSheetAlbumsBinding(LinearLayout rootView, RecyclerView recyclerView,
      RoundView topBar, RoundTextView tvEdit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvEdit = tvEdit;
  }

  public static BottomSheetAlbumsBinding bind(View rootView) {
    int viewId;
    viewId = ViewResIds.recycler_view;
    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
    if (recyclerView != null) {
      // top_bar is the same id name the add-to-album sheet binds, each resolved within its own
      // root.
      viewId = ViewResIds.top_bar;
      final RoundView topBar = (RoundView) ViewBindings.findChildViewById(rootView, viewId);
      if (topBar != null) {
        viewId = ViewResIds.tv_edit;
        final RoundTextView tvEdit = (RoundTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvEdit != null) {
          return new BottomSheetAlbumsBinding((LinearLayout) rootView, recyclerView, topBar,
              tvEdit);
        }
      }
    }
    // Runs only when one of the nested checks fails; viewId still holds that failing id.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
