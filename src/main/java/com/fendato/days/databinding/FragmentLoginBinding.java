/*
 * Binds the views of the login layout to typed fields so callers can reach them without their own
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id and casts it to its declared type. Only when every lookup succeeds
 * does it pass them all to the private constructor. A missing child stops the lookups at the first
 * gap and becomes a NullPointerException naming that id, so a built instance never holds a null
 * view field.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Same object as container; it is kept privately so getRoot can return it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RoundTextView tvPhone;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final RoundTextView tvWx;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ImageView logo1, @NonNull TextView tvHint,
      @NonNull RoundTextView tvPhone, @NonNull TextView tvProtocol, @NonNull RoundTextView tvWx) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.layoutToolbar = layoutToolbar;
    this.logo1 = logo1;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching here is
    // always skipped and done by addView below, so attachToParent true with a null parent ends in
    // a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewResIds.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root itself fills container, with no id lookup. A root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewResIds.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.logo1;
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tv_phone;
      RoundTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewResIds.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = ViewResIds.tv_wx;
      RoundTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, checkbox, container, ivClose,
          ivLogo, layoutToolbar, logo1, tvHint, tvPhone, tvProtocol, tvWx);
    }
    // Example: if every view through iv_close is found but iv_logo is not, id still holds
    // ViewResIds.iv_logo here, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
