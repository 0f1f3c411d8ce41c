/*
 * Maps the views of LayoutIds.layoutDialogAlbumAction onto typed fields. inflate builds the tree,
 * and bind checks four children by id and passes them to the private constructor, along with the
 * root as both rootView and layout. Any absent child stops binding with a NullPointerException
 * naming its id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogAlbumActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunEdit;

  @NonNull
  public final LinearLayout layoutFunShared;

  /**
   * Typed as RoundView, so the view under ViewResIds.topBar has to be that class or a subclass.
   */
  @NonNull
  public final RoundView topBar;

  private DialogAlbumActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunDelete,
      @NonNull LinearLayout layoutFunEdit, @NonNull LinearLayout layoutFunShared,
      @NonNull RoundView topBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunEdit = layoutFunEdit;
    this.layoutFunShared = layoutFunShared;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching, if
    // requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutDialogAlbumAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogAlbumActionBinding.bind(root);
  }

  @NonNull
  public static DialogAlbumActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when no child is missing. The child search does not match the
      // root, hence no lookup here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutFunDelete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunEdit;
      LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEdit == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunShared;
      LinearLayout layoutFunShared = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunShared == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      // Checked last, so it is reported only when the three action containers are all present.
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new DialogAlbumActionBinding((ConstraintLayout) rootView, layout, layoutFunDelete,
          layoutFunEdit, layoutFunShared, topBar);
    }
    // id cannot be unassigned here, because every break follows an assignment; for a missing
    // topBar it equals ViewResIds.topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
