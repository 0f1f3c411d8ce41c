/*
 * Declares the typed view references and the view-model slot for a data-binding layout, and leaves
 * setViewModel to a concrete subclass. Each inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with this layout's id, and the result is cast to this
 * type. The overloads that take no component fill in DataBindingUtil's default one before
 * delegating to the deprecated overloads. Fields are assigned once in the constructor, which a
 * subclass calls with views it has already located.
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

import com.fendato.days.module.account.AccountPasswordFragmentVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;

public abstract class FragmentAccountPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnResend;

  @NonNull
  public final RoundButton btnSendCode;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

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
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvCodeRuleContent;

  @NonNull
  public final TextView tvCodeRuleTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ConstraintLayout verificationCodeContainer;

  @NonNull
  public final ConstraintLayout verificationLayout;

  @Bindable
  protected AccountPasswordFragmentVM mViewModel;

  public FragmentAccountPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnResend, RoundButton btnSendCode, ConstraintLayout container,
      TextInputEditText etConfirmPassword, TextInputEditText etNewPassword,
      EditText etVerificationCode, ImageView ivClose, ConstraintLayout layoutToolbar,
      TextInputLayout tilConfirmPassword, TextInputLayout tilNewPassword, TextView tvCode1,
      TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvCode5, TextView tvCode6,
      TextView tvCodeHint, TextView tvCodeRuleContent, TextView tvCodeRuleTitle,
      TextView tvToolbarTitle, ConstraintLayout verificationCodeContainer,
      ConstraintLayout verificationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResend = btnResend;
    this.btnSendCode = btnSendCode;
    this.container = container;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etVerificationCode = etVerificationCode;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvCodeHint = tvCodeHint;
    this.tvCodeRuleContent = tvCodeRuleContent;
    this.tvCodeRuleTitle = tvCodeRuleTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.verificationCodeContainer = verificationCodeContainer;
    this.verificationLayout = verificationLayout;
  }

  /**
   * Left to the implementing subclass, which decides how the model is stored and what it
   * refreshes; null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable AccountPasswordFragmentVM viewModel);

  @Nullable
  public AccountPasswordFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil, which can be null if none was set, and
    // lets the deprecated overload do the work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment; the cast holds only if the binding created for
    // this layout id is of this type.
    return (FragmentAccountPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutAccountPassword, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed straight to the inflation, so when it is true, root receives the
    // inflated view during this call.
    return (FragmentAccountPasswordBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutAccountPassword, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAccountPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated instead of inflating one; the layout id tells
    // ViewDataBinding which binding to create for it before the cast.
    return (FragmentAccountPasswordBinding)bind(bindingComponent, view, LayoutIds.layoutAccountPassword);
  }
}
