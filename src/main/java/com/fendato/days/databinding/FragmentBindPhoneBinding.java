/*
 * Declares the views of the phone-binding screen for the data binding library, unlike the other
 * bindings here, which implement ViewBinding directly. The class is abstract, keeps a bindable
 * BindPhoneFragmentVM, and leaves setViewModel to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with LayoutIds.layoutFragmentBindPhone, and both bind overloads
 * call ViewDataBinding.bind with the same layout ID. View lookup and null checks therefore happen
 * inside the library rather than in this class. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendato.days.module.account.BindPhoneFragmentVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;

public abstract class FragmentBindPhoneBinding extends ViewDataBinding {
  public final TextView btnResend;

  public final RoundButton btnSendCode;

  public final ConstraintLayout container;

  public final TextInputEditText etCurrentPhone;

  public final TextInputEditText etNewPhone;

  public final EditText etVerificationCode;

  public final ImageView ivClose;

  public final ConstraintLayout layoutToolbar;

  public final TextInputLayout tilCurrentPhone;

  public final TextInputLayout tilNewPhone;

  public final TextView tvCode1;

  public final TextView tvCode2;

  public final TextView tvCode3;

  public final TextView tvCode4;

  public final TextView tvCode5;

  public final TextView tvCode6;

  public final TextView tvCodeHint;

  public final TextView tvToolbarTitle;

  public final ConstraintLayout verificationCodeContainer;

  public final ConstraintLayout verificationLayout;

  /**
   * Protected so the subclass implementing setViewModel can store the model here; getViewModel
   * only reads this field.
   */
  @Bindable
  protected BindPhoneFragmentVM mViewModel;

  /**
   * Reachable only through a subclass, since the class is abstract. The component, root and
   * _localFieldCount go to ViewDataBinding unchanged, and every view argument is kept as given,
   * without the null checks the ViewBinding classes perform.
   */
  public FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnResend, RoundButton btnSendCode, ConstraintLayout container,
      TextInputEditText etCurrentPhone, TextInputEditText etNewPhone, EditText etVerificationCode,
      ImageView ivClose, ConstraintLayout layoutToolbar, TextInputLayout tilCurrentPhone,
      TextInputLayout tilNewPhone, TextView tvCode1, TextView tvCode2, TextView tvCode3,
      TextView tvCode4, TextView tvCode5, TextView tvCode6, TextView tvCodeHint,
      TextView tvToolbarTitle, ConstraintLayout verificationCodeContainer,
      ConstraintLayout verificationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResend = btnResend;
    this.btnSendCode = btnSendCode;
    this.container = container;
    this.etCurrentPhone = etCurrentPhone;
    this.etNewPhone = etNewPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.tilCurrentPhone = tilCurrentPhone;
    this.tilNewPhone = tilNewPhone;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvCodeHint = tvCodeHint;
    this.tvToolbarTitle = tvToolbarTitle;
    this.verificationCodeContainer = verificationCodeContainer;
    this.verificationLayout = verificationLayout;
  }

  /**
   * The concrete subclass implements this. getViewModel reflects only what that implementation
   * stores in mViewModel.
   */
  public abstract void setViewModel(BindPhoneFragmentVM viewModel);

  public BindPhoneFragmentVM getViewModel() {
    return mViewModel;
  }

  public static FragmentBindPhoneBinding inflate(LayoutInflater inflater) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBindPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes above, attachment is left to inflateInternal rather than done
    // with addView here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The type argument fixes the return type; the layout ID tells the library which layout to
    // inflate and bind.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, LayoutIds.layoutFragmentBindPhone, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentBindPhoneBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, LayoutIds.layoutFragmentBindPhone, null, false, component);
  }

  public static FragmentBindPhoneBinding bind(View view) {
    // Uses the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindPhoneBinding bind(View view, Object component) {
    // ViewDataBinding.bind resolves the binding from the layout ID passed. The cast relies on the
    // view having been inflated from this layout.
    return (FragmentBindPhoneBinding)bind(component, view, LayoutIds.layoutFragmentBindPhone);
  }
}
