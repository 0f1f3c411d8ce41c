/*
 * Binds one row of a share-target list: a LinearLayout root with an icon and a title. inflate
 * builds the row from LayoutIds.layoutItemShareTarget and passes the root to bind. bind finds both
 * children or throws, naming the first id that is absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemShareTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the row afterwards. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.layoutItemShareTarget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemShareTargetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemShareTargetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The icon is checked before the title. If both are missing, only viewIdIvIcon appears in the
    // exception.
    missingId: {
      id = ViewResIds.viewIdIvIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The title is looked up under viewIdShareTargetTitle, not viewIdTvTitle as on the share
      // cards. The layout must use that id for its text view.
      id = ViewResIds.viewIdShareTargetTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have passed.
      return new ItemShareTargetBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
