/*
 * Binds the policy bottom sheet: agree and disagree buttons, a title, a protocol text and the
 * ConstraintLayout root, which is also exposed as container. bind checks the buttons, then the
 * title, then the protocol text, and throws at the first absent view, so every public field of a
 * returned binding is non-null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class BottomSheetPolicyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonAgree;

  public final Button buttonDisagree;

  public final ConstraintLayout container;

  public final TextView textTitle;

  public final TextView tvProtocol;

  public static BottomSheetPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches on request.
    final View root = inflater.inflate(LayoutIds.bottom_sheet_policy, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private BottomSheetPolicyBinding(ConstraintLayout rootView, Button buttonAgree,
      Button buttonDisagree, ConstraintLayout container, TextView textTitle, TextView tvProtocol) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonDisagree = buttonDisagree;
    this.container = container;
    this.textTitle = textTitle;
    this.tvProtocol = tvProtocol;
  }

  public static BottomSheetPolicyBinding bind(View rootView) {
    int viewId;
    // The buttons are checked first, so a missing agree button is reported before anything else.
    viewId = ViewResIds.button_agree;
    final Button buttonAgree = (Button) ViewBindings.findChildViewById(rootView, viewId);
    if (buttonAgree != null) {
      viewId = ViewResIds.button_disagree;
      final Button buttonDisagree = (Button) ViewBindings.findChildViewById(rootView, viewId);
      if (buttonDisagree != null) {
        // container is the root itself and needs no lookup, so it cannot be the reason binding
        // fails.
        final ConstraintLayout container = (ConstraintLayout) rootView;
        viewId = ViewResIds.text_title;
        final TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textTitle != null) {
          viewId = ViewResIds.tv_protocol;
          final TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, viewId);
          if (tvProtocol != null) {
            // container fills both the root and the container parameters.
            return new BottomSheetPolicyBinding(container, buttonAgree, buttonDisagree,
                container, textTitle, tvProtocol);
          }
        }
      }
    }
    // viewId was last set before the lookup that returned null, so getResourceName reports that
    // view.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
