/*
 * Binds the tutorial layout, giving typed access to a ViewPager2, its dots indicator and a skip
 * text, plus the ConstraintLayout root, which is also exposed as main. bind finds the children in
 * a fixed order and throws at the first one that is missing, so a layout change that drops or
 * renames any of them surfaces when the screen is built.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ActivityTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout main;

  public final DotsIndicator dotsIndicator;

  public final TextView tvSkip;

  public final ViewPager2 viewPager;

  public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent only shapes layout params; addView below
    // attaches on request.
    final View root = inflater.inflate(LayoutIds.activity_tutorial, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityTutorialBinding(ConstraintLayout rootView, DotsIndicator dotsIndicator,
      ConstraintLayout main, TextView tvSkip, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.main = main;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  public static ActivityTutorialBinding bind(View rootView) {
    int viewId;
    viewId = ViewResIds.dots_indicator;
    final DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, viewId);
    if (dotsIndicator != null) {
      // main needs no lookup: it is the root view itself, cast once and reused.
      final ConstraintLayout main = (ConstraintLayout) rootView;
      viewId = ViewResIds.tv_skip;
      final TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (tvSkip != null) {
        viewId = ViewResIds.view_pager;
        final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId);
        if (viewPager != null) {
          // main appears twice because it serves both as the root and as the main field.
          return new ActivityTutorialBinding(main, dotsIndicator, main, tvSkip, viewPager);
        }
      }
    }
    // viewId was last set to the id that came back null, so the error names that view.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
