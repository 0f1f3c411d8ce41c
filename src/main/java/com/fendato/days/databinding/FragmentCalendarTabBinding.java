/*
 * Binds the tab screen layout, a ConstraintLayout root holding a DslTabLayout and a ViewPager2,
 * and exposes both views as final fields. The inflate overloads build the tree and hand it to
 * bind, which looks up tabs first and then viewpager, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentCalendarTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only from bind, after both lookups have returned a view.
   */
  private FragmentCalendarTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params; attachToParent set to true needs a non-null
   * parent, because the root is added to it by hand.
   */
  @NonNull
  public static FragmentCalendarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_CALENDAR_TAB, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTabBinding bind(@NonNull View rootView) {
    // Keeps the id of the failed lookup after the break so the message below can name it; when
    // both views are missing, only TABS is reported because it is checked first.
    int id;
    missingId: {
      id = ViewResIds.TABS;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewResIds.VIEWPAGER;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout, and
      // this happens only after both children were found.
      return new FragmentCalendarTabBinding((ConstraintLayout) rootView, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
