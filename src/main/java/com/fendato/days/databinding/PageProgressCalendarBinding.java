/*
 * Turns a layout whose root is a NestedScrollView into an object holding that root and its one
 * required LottieAnimationView child. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the child by ID, casts the root, and constructs the instance, so every
 * instance holds non-null views. A missing child ends in a NullPointerException naming its
 * resource.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class PageProgressCalendarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public static PageProgressCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PageProgressCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.pageProgressCalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private PageProgressCalendarBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PageProgressCalendarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewResIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a
      // NestedScrollView.
      return new PageProgressCalendarBinding((NestedScrollView) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
