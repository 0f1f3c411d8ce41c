/*
 * Holds final references to the views of the phone login layout and a bindable view-model field,
 * and offers static factories that either inflate that layout or bind an already inflated view.
 * Overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those pass LayoutIds.FRAGMENT_PHONE_LOGIN to ViewDataBinding's inflateInternal or
 * bind, and the result is returned as this type. Setting the view model is left abstract so a
 * subclass can schedule a rebind, while reading it just returns the stored field.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendato.days.module.login.PhoneCodeFragmentVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundButton;
import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;

public abstract class FragmentPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnPassword;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final RoundButton tvCode;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ConstraintLayout verificationCodeContainer;

  @NonNull
  public final ConstraintLayout verificationLayout;

  @Bindable
  protected PhoneCodeFragmentVM mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount is how many
   * observable fields the subclass tracks. The view arguments are assigned in declaration order,
   * so a subclass must pass them in exactly this order.
   */
  public FragmentPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnPassword, TextView btnResend, ConstraintLayout container,
      TextInputEditText etPhone, EditText etVerificationCode, ImageView ivClose, ImageView ivLogo,
      ConstraintLayout layoutToolbar, TextInputLayout textInputLayout, RoundButton tvCode,
      TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvCode5,
      TextView tvCode6, TextView tvHint, TextView tvToolbarTitle,
      ConstraintLayout verificationCodeContainer, ConstraintLayout verificationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPassword = btnPassword;
    this.btnResend = btnResend;
    this.container = container;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.layoutToolbar = layoutToolbar;
    this.textInputLayout = textInputLayout;
    this.tvCode = tvCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvHint = tvHint;
    this.tvToolbarTitle = tvToolbarTitle;
    this.verificationCodeContainer = verificationCodeContainer;
    this.verificationLayout = verificationLayout;
  }

  /**
   * Each implementation decides how a new model, or null, marks the views for refresh.
   */
  public abstract void setViewModel(@Nullable PhoneCodeFragmentVM viewModel);

  /**
   * Returns whatever the last setter call stored, or null if none has been made.
   */
  @Nullable
  public PhoneCodeFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters, or ignores it when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths end here, with the layout id fixed to the phone login layout.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_PHONE_LOGIN, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot make this the parentless variant of the call above.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_PHONE_LOGIN, null, false, component);
  }

  public static FragmentPhoneLoginBinding bind(@NonNull View view) {
    // The view must be the root of a phone login layout, since the layout id is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns an instance of this type for that layout id.
    return (FragmentPhoneLoginBinding)bind(component, view, LayoutIds.FRAGMENT_PHONE_LOGIN);
  }
}
