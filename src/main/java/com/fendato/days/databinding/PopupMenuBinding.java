/*
 * Binds a popup layout whose root FrameLayout also serves as popupContainer and holds an arrow
 * ImageView, a ConstraintLayout content area and a ListView. inflate creates the tree and calls
 * bind. bind looks up the three children by ID in order, aliases the root, and constructs the
 * binding. The first missing child stops the lookup and raises a NullPointerException carrying its
 * resource name.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout menuContent;

  @NonNull
  public final ListView menuList;

  /**
   * Same object as the root returned by getRoot; it is never looked up separately.
   */
  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when parent is given, so bind always sees the layout's
    // own root.
    View root = inflater.inflate(LayoutIds.popupMenu, parent, false);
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

  private PopupMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout menuContent, @NonNull ListView menuList,
      @NonNull FrameLayout popupContainer) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.menuContent = menuContent;
    this.menuList = menuList;
    this.popupContainer = popupContainer;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewResIds.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Order matters only for the error: ivArrow is checked first, so with both ivArrow and
      // menuContent absent the message names ivArrow.
      id = ViewResIds.menuContent;
      ConstraintLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = ViewResIds.menuList;
      ListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The container's ID belongs to the root, and ViewBindings.findChildViewById searches only
      // below the given view, so the root is cast instead of searched.
      FrameLayout popupContainer = (FrameLayout) rootView;

      return new PopupMenuBinding((FrameLayout) rootView, ivArrow, menuContent, menuList,
          popupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
