/*
 * Binds a small layout whose ConstraintLayout root holds one required TextView, exposed as
 * textView3. The inflate overloads build the tree and pass it to bind, which returns the binding
 * once TEXT_VIEW3 is found and otherwise throws a NullPointerException naming that id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView3;

  /**
   * Private so that only bind creates instances, after the single lookup succeeds.
   */
  private FragmentCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent by hand only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_CARD_INFO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInfoBinding bind(@NonNull View rootView) {
    // With a single lookup, the only id the error message can ever name is TEXT_VIEW3.
    int id;
    missingId: {
      id = ViewResIds.TEXT_VIEW3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after the
      // TextView lookup has passed.
      return new FragmentCardInfoBinding((ConstraintLayout) rootView, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
