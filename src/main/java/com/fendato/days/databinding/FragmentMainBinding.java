/*
 * Declares the data-binding type for the main layout: three public view fields filled through the
 * constructor, plus static factories. The short inflate and bind overloads only add the default
 * binding component and defer to the deprecated ones. Those hand the layout id to the data-binding
 * runtime, which builds or looks up the concrete binding. FragmentMainBindingImpl is the subclass
 * that fills these fields.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.LayoutIds;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView mainBottom;

  @NonNull
  public final ViewPager2 mainViewpager;

  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, BottomNavigationView mainBottom, ViewPager2 mainViewpager) {
    // The count is the number of observable fields the runtime watches for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainBottom = mainBottom;
    this.mainViewpager = mainViewpager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, LayoutIds.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, LayoutIds.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class for the layout id; the cast assumes it is a
    // FragmentMainBinding.
    return (FragmentMainBinding)bind(component, view, LayoutIds.fragment_main);
  }
}
