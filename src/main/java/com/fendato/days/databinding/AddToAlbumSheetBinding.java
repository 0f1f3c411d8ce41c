/*
 * Binds the add-to-album sheet layout, a LinearLayout root with a FragmentContainerView and a
 * RoundView top bar. inflate builds the view tree and bind locates both children by id, returning
 * the binding only when both are present and otherwise throwing with the missing view's resource
 * name.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class AddToAlbumSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public final RoundView topBar;

  public static AddToAlbumSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddToAlbumSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached lets the parent set layout params without adding the view twice; addView
    // follows on request.
    final View root = inflater.inflate(LayoutIds.add_to_album_sheet, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private AddToAlbumSheetBinding(LinearLayout rootView, FragmentContainerView fragmentContainer,
      RoundView topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  public static AddToAlbumSheetBinding bind(View rootView) {
    int viewId;
    // The id here is fragment_container, a different resource from the fragmentContainer id used
    // by the main layout binding.
    viewId = ViewResIds.fragment_container;
    final FragmentContainerView fragmentContainer =
        (FragmentContainerView) ViewBindings.findChildViewById(rootView, viewId);
    if (fragmentContainer != null) {
      viewId = ViewResIds.top_bar;
      final RoundView topBar = (RoundView) ViewBindings.findChildViewById(rootView, viewId);
      if (topBar != null) {
        // Casting the root to LinearLayout ties this binding to a layout whose root is that type.
        return new AddToAlbumSheetBinding((LinearLayout) rootView, fragmentContainer, topBar);
      }
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
