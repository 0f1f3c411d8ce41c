/*
 * Binds the LayoutIds.itemSearchHistory layout's two children, an ImageView found by btnDelete and
 * a TextView found by tvTerm, under a LinearLayout root. inflate builds the layout and hands the
 * root to bind, which looks up both or throws naming the first id absent.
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

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView; the view with id btnDelete must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvTerm;

  /**
   * Private so only bind, after both lookups succeed, creates an instance.
   */
  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root is returned; a requested attach is done below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.itemSearchHistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // btnDelete is checked before tvTerm; if both are absent, only btnDelete is reported.
    missingId: {
      id = ViewResIds.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ViewResIds.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, btnDelete, tvTerm);
    }
    // The id left by the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
