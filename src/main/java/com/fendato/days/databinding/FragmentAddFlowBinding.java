/*
 * Binds the add-flow layout: inflate builds the view tree from LayoutIds.fragmentAddFlow, and bind
 * looks up eight child views by id and keeps them, together with the root ConstraintLayout, as
 * final fields. If any view is absent, bind throws with that view's resource name instead of
 * returning a partial binding.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentAddFlowBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ScrollView scrollText;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final RoundTextView tvTime;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentAddFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView imageView2, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvImages, @NonNull ScrollView scrollText,
      @NonNull RoundTextView tvConfirm, @NonNull RoundTextView tvTime,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageView2 = imageView2;
    this.ivClose = ivClose;
    this.rvImages = rvImages;
    this.scrollText = scrollText;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params declared on the root tag are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that the returned view is the layout root
    // rather than the parent; attaching is done by hand afterwards. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragmentAddFlow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFlowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed. If tvConfirm
    // is absent, for example, the message names ViewResIds.tvConfirm's resource.
    int id;
    missingId: {
      id = ViewResIds.etContent;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewResIds.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewResIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.rvImages;
      RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = ViewResIds.scrollText;
      ScrollView scrollText = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = ViewResIds.tvConfirm;
      RoundTextView tvConfirm = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewResIds.tvTime;
      RoundTextView tvTime = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewResIds.tvWordCount;
      TextView tvWordCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // eight children were found.
      return new FragmentAddFlowBinding((ConstraintLayout) rootView, etContent, imageView2,
          ivClose, rvImages, scrollText, tvConfirm, tvTime, tvWordCount);
    }
    // Reached only through a break, and reports the resource name of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
