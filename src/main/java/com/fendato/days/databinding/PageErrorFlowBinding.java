/*
 * Binds an error-flow layout rooted in a NestedScrollView that holds a logo image, two hint texts
 * and the tvReload RoundTextView. The inflate overloads create the root and forward it to bind.
 * bind resolves ivTextLogo, tvHint, tvHintBottom and tvReload beneath the root in that order. It
 * returns a binding only when all four exist; otherwise the first missing ID is turned into its
 * resource name for the NullPointerException message.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageErrorFlowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public final RoundTextView tvReload;

  private PageErrorFlowBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivTextLogo,
      @NonNull TextView tvHint, @NonNull TextView tvHintBottom,
      @NonNull RoundTextView tvReload) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvHint = tvHint;
    this.tvHintBottom = tvHintBottom;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageErrorFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageErrorFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, because attaching through the inflater would return
    // parent instead of the root. addView then needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.pageErrorFlow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageErrorFlowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so a break leaves the ID of the view that was not
      // found.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvHintBottom;
      TextView tvHintBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintBottom == null) {
        break missingId;
      }

      id = ViewResIds.tvReload;
      // tvReload is checked last, so it is reported only when the three earlier views are all
      // present.
      RoundTextView tvReload = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a NestedScrollView throws
      // ClassCastException at this cast.
      return new PageErrorFlowBinding((NestedScrollView) rootView, ivTextLogo, tvHint, tvHintBottom,
          tvReload);
    }
    // Example: if ivTextLogo is absent, no other lookup runs and the message names
    // ViewResIds.ivTextLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
