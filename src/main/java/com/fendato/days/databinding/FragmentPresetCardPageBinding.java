/*
 * Binds the preset card page layout, whose ConstraintLayout root holds one EasyRecyclerView. The
 * inflate methods load LayoutIds.layoutPresetCardPage and delegate to bind. bind succeeds only
 * when the recycler ID is found below the root and otherwise throws an exception naming that ID.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentPresetCardPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is looked up; bind never returns with it null.
   */
  @NonNull
  public final EasyRecyclerView recycler;

  private FragmentPresetCardPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetCardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetCardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutPresetCardPage, parent, false);
    // With attachToParent true, parent must be non-null. When it is false, addView is skipped and
    // the root is left detached for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetCardPageBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block sends the failure to the shared throw, so id
    // can only be ViewResIds.recycler when the exception is built.
    missingId: {
      id = ViewResIds.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentPresetCardPageBinding((ConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
