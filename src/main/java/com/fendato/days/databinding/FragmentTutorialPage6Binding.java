/*
 * Binds the tutorial page 6 layout. inflate builds it from LayoutIds.tutorialPage6, and bind
 * requires two children, a LottieAnimationView and a RoundTextView, under a ConstraintLayout root.
 * A binding is built only when both are found, so neither field is ever null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.csdn.roundview.RoundTextView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTutorialPage6Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView lottieAnimationView;

  public final RoundTextView tvFinish;

  private FragmentTutorialPage6Binding(ConstraintLayout rootView,
      LottieAnimationView lottieAnimationView, RoundTextView tvFinish) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvFinish = tvFinish;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialPage6Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTutorialPage6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind. Attaching is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tutorialPage6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorialPage6Binding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // If lottieAnimationView is missing, id still holds its id when the break skips to the throw,
    // and tvFinish is never looked up.
    missingId: {
      id = ViewResIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewResIds.tvFinish;
      RoundTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of another class throws
      // ClassCastException, not the missing-view exception.
      return new FragmentTutorialPage6Binding((ConstraintLayout) rootView, lottieAnimationView,
          tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
