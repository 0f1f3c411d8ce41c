/*
 * Binds a layout rooted in a ConstraintLayout that holds one ImageView and two TextViews, exposed
 * as final fields. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by ID in a fixed order and constructs the binding only once all three are found. The first
 * absent view ends the lookup, and its ID is turned into the error message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class PageWebErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public static PageWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PageWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself rather than the
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(LayoutIds.pageWebError, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PageWebErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTextLogo,
      @NonNull TextView tvHint, @NonNull TextView tvHintBottom) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvHint = tvHint;
    this.tvHintBottom = tvHintBottom;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PageWebErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID of the view that was
      // not found. With ivTextLogo present but tvHint absent, the message names tvHint's resource.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvHintBottom;
      TextView tvHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBottom == null) {
        break missingId;
      }

      return new PageWebErrorBinding((ConstraintLayout) rootView, ivTextLogo, tvHint, tvHintBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
