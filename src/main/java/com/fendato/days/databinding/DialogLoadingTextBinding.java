/*
 * Binds dialog_loading_text, whose root is a RoundFrameLayout holding a Lottie animation view and
 * a hint TextView. Both inflate overloads end in bind. bind requires animation_view and then
 * tv_hint, and throws a NullPointerException naming the first one missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import net.csdn.roundview.RoundFrameLayout;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingTextBinding implements ViewBinding {
  /**
   * No public field aliases this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tvHint;

  private DialogLoadingTextBinding(@NonNull RoundFrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.dialog_loading_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewResIds.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // A root that is not a RoundFrameLayout throws ClassCastException here, only after both
      // children are found.
      return new DialogLoadingTextBinding((RoundFrameLayout) rootView, animationView, tvHint);
    }
    // With tv_hint missing, the message ends in ":id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
