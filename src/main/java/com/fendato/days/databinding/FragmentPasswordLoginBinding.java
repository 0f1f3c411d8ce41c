/*
 * Declares the data binding for the layout LayoutIds.fragment_password_login: typed fields for its
 * views, a bindable PasswordLoginFragmentVM, and static factories. The one-argument inflate,
 * three-argument inflate and one-argument bind pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding and cast the result to this
 * type. setViewModel is abstract, so a subclass must store the model and schedule the views to
 * refresh.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendato.days.module.login.PasswordLoginFragmentVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundButton;

import app.res.LayoutIds;

/**
 * Abstract, so the object returned by the factories is a subclass that implements setViewModel and
 * the binding logic.
 */
public abstract class FragmentPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Null until setViewModel runs; protected so the subclass can write it and read it while
   * binding.
   */
  @Bindable
  protected PasswordLoginFragmentVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable values the subclass tracks by
   * index; the view arguments arrive already resolved from the inflated tree.
   */
  public FragmentPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnConfirm, ConstraintLayout container, TextInputEditText etPassword,
      TextInputEditText etPhone, ImageView ivClose, ImageView ivLogo,
      ConstraintLayout layoutToolbar, TextInputLayout tilPassword, TextInputLayout tilPhone,
      TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.layoutToolbar = layoutToolbar;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * The parameter is nullable, so passing null detaches the current model.
   */
  public abstract void setViewModel(@Nullable PasswordLoginFragmentVM viewModel);

  /**
   * Returns what the last setViewModel stored, or null if none was set.
   */
  @Nullable
  public PasswordLoginFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has configured for the app and may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build; root is used for layout params and,
    // when attachToRoot is true, as the parent to attach to.
    return ViewDataBinding.<FragmentPasswordLoginBinding>inflateInternal(inflater, LayoutIds.fragment_password_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordLoginBinding>inflateInternal(inflater, LayoutIds.fragment_password_login, null, false, component);
  }

  @Deprecated
  public static FragmentPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it, so view should come from
    // inflating fragment_password_login.
    return (FragmentPasswordLoginBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_password_login);
  }
}
