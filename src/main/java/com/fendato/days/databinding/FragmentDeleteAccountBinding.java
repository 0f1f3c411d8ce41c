/*
 * Holds typed references to the views of the delete-account layout and the DeleteAccountFragmentVM
 * that layout shows. It also gives static entry points that either inflate that layout or attach
 * to a view already inflated from it. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with LayoutIds.fragmentDeleteAccount, and those helpers build the concrete subclass that
 * fills these fields through the constructor. The view model arrives through the abstract
 * setViewModel. getViewModel reads only mViewModel, so it reports whatever the subclass's
 * setViewModel stored there.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendato.days.module.account.DeleteAccountFragmentVM;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView contentWarning;

  @NonNull
  public final EditText etContentReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final RadioButton reason1;

  @NonNull
  public final RadioButton reason2;

  @NonNull
  public final RadioButton reason3;

  @NonNull
  public final RadioButton reason4;

  @NonNull
  public final RadioButton reason5;

  @NonNull
  public final RadioGroup reasonRadioGroup;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Stays null until setViewModel assigns it. It is marked bindable so that observers can be told
   * when this property changes.
   */
  @Bindable
  protected DeleteAccountFragmentVM mViewModel;

  /**
   * Takes every view as already found, so callers must pass them in exactly this order.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  public FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ConstraintLayout container, NestedScrollView contentWarning,
      EditText etContentReason, ImageView ivClose, ImageView ivWarning,
      ConstraintLayout layoutToolbar, RadioButton reason1, RadioButton reason2, RadioButton reason3,
      RadioButton reason4, RadioButton reason5, RadioGroup reasonRadioGroup, TextView textView2,
      TextView tvHint, RoundTextView tvNext, TextView tvProtocol, TextView tvTitle1,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.contentWarning = contentWarning;
    this.etContentReason = etContentReason;
    this.ivClose = ivClose;
    this.ivWarning = ivWarning;
    this.layoutToolbar = layoutToolbar;
    this.reason1 = reason1;
    this.reason2 = reason2;
    this.reason3 = reason3;
    this.reason4 = reason4;
    this.reason5 = reason5;
    this.reasonRadioGroup = reasonRadioGroup;
    this.textView2 = textView2;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvProtocol = tvProtocol;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  public abstract void setViewModel(@Nullable DeleteAccountFragmentVM viewModel);

  /**
   * Returns whatever was last stored in mViewModel, which is null before any view model is set.
   */
  @Nullable
  public DeleteAccountFragmentVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and no parent, so the views are created without layout
   * params from a container and are not attached anywhere.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root so the inflated layout can take layout params from it; attachToRoot decides
   * whether it is also added to root.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path funnels into this overload or the next one, and both hand the layout id to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, LayoutIds.fragmentDeleteAccount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, LayoutIds.fragmentDeleteAccount, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base class which binding to build for this view, and the result is
   * cast back to this type.
   */
  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeleteAccountBinding)bind(component, view, LayoutIds.fragmentDeleteAccount);
  }
}
