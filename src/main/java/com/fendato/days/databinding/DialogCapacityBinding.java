/*
 * Collects the views of LayoutIds.layoutDialogCapacity into a typed holder. inflate builds the
 * tree and calls bind, which looks up five children by id and reuses the cast root for both
 * rootView and layout. bind creates the holder only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id.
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

import com.fendato.days.common.ui.HorizontalProgressBarView;

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogCapacityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Declared as the project's HorizontalProgressBarView, so the view under ViewResIds.progress has
   * to be that class or a subclass.
   */
  @NonNull
  public final HorizontalProgressBarView progress;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private DialogCapacityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull HorizontalProgressBarView progress,
      @NonNull RoundView topBar, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.progress = progress;
    this.topBar = topBar;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is the same instance as the layout field.
    return rootView;
  }

  @NonNull
  public static DialogCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutDialogCapacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogCapacityBinding.bind(root);
  }

  @NonNull
  public static DialogCapacityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast after ivClose is found, so a missing ivClose is reported before a wrong
      // root type. The child search does not match the root, which is why it is not looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.progress;
      // A view of another class under this id throws ClassCastException on assignment rather than
      // counting as missing.
      HorizontalProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCapacityBinding((ConstraintLayout) rootView, ivClose, layout, progress,
          topBar, tvCount, tvTitle);
    }
    // id keeps the last value assigned before the break, so if only tvCount is absent the message
    // names ViewResIds.tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
