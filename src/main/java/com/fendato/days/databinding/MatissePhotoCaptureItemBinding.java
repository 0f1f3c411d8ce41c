/*
 * Binds the photo-capture item layout, whose root is a SquareFrameLayout holding a hint label.
 * Both inflate overloads create the root and pass it to bind, which finds the hint beneath it and
 * casts the root. The one-argument overload inflates with no parent and leaves the view
 * unattached.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendato.days.widget.matisse.internal.ui.widget.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class MatissePhotoCaptureItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView hint;

  private MatissePhotoCaptureItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TextView hint) {
    this.rootView = rootView;
    this.hint = hint;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatissePhotoCaptureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatissePhotoCaptureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to the root.
    // With attachToParent true the root is then added here, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.matissePhotoCaptureItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatissePhotoCaptureItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = ViewResIds.hint;
      // The hint is searched for below the root, not on the root itself. A view with this ID that
      // is not a TextView makes the cast throw ClassCastException.
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root is cast only after the hint is found, so a root of the wrong class throws
      // ClassCastException only once the hint lookup has passed.
      return new MatissePhotoCaptureItemBinding((SquareFrameLayout) rootView, hint);
    }
    // id holds ViewResIds.hint here, since that is the only lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
