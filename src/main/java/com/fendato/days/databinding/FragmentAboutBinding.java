/*
 * Binds the layout referenced by LayoutIds.fragmentAbout, whose ConstraintLayout root holds a
 * toolbar, logos, a scroll view, two cards with inner layouts, five row containers, a switch,
 * several text views and a divider-like view. inflate creates the tree, and bind resolves
 * twenty-one children by id. bind also takes the root itself as container and passes all
 * twenty-three views, root included, to the private constructor. Every field is final and non-null
 * once construction succeeds. The first child not found stops binding with a NullPointerException
 * that carries its resource name.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitvale.switcher.SwitcherX;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as container, since bind casts the root once for
   * each.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOther;

  @NonNull
  public final CardView cardShare;

  /**
   * Filled in bind by casting the root, not by an id lookup, so container and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final LinearLayout layoutFun1;

  @NonNull
  public final LinearLayout layoutFun2;

  @NonNull
  public final LinearLayout layoutFun3;

  @NonNull
  public final LinearLayout layoutFun4;

  @NonNull
  public final LinearLayout layoutFun5;

  /**
   * Unlike container, layoutOther, layoutShare and layoutToolbar are looked up by id as
   * descendants of the root.
   */
  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * SwitcherX is a third-party switch view; bind requires it to be present like every other child.
   */
  @NonNull
  public final SwitcherX switchAutoDownload;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvProtocol1;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeb;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Twenty-three parameters with many repeated types (five LinearLayouts, five TextViews, four
   * ConstraintLayouts). The call in bind must list them in exactly this order, since a swap
   * between same-typed views compiles but binds wrong views.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardOther,
      @NonNull CardView cardShare, @NonNull ConstraintLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogo1, @NonNull LinearLayout layoutFun1,
      @NonNull LinearLayout layoutFun2, @NonNull LinearLayout layoutFun3,
      @NonNull LinearLayout layoutFun4, @NonNull LinearLayout layoutFun5,
      @NonNull ConstraintLayout layoutOther, @NonNull ConstraintLayout layoutShare,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ScrollView scrollView2,
      @NonNull SwitcherX switchAutoDownload, @NonNull TextView textView4,
      @NonNull TextView tvProtocol1, @NonNull TextView tvProtocol2, @NonNull TextView tvVersion,
      @NonNull TextView tvWeb, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cardOther = cardOther;
    this.cardShare = cardShare;
    this.container = container;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivLogo1 = ivLogo1;
    this.layoutFun1 = layoutFun1;
    this.layoutFun2 = layoutFun2;
    this.layoutFun3 = layoutFun3;
    this.layoutFun4 = layoutFun4;
    this.layoutFun5 = layoutFun5;
    this.layoutOther = layoutOther;
    this.layoutShare = layoutShare;
    this.layoutToolbar = layoutToolbar;
    this.scrollView2 = scrollView2;
    this.switchAutoDownload = switchAutoDownload;
    this.textView4 = textView4;
    this.tvProtocol1 = tvProtocol1;
    this.tvProtocol2 = tvProtocol2;
    this.tvVersion = tvVersion;
    this.tvWeb = tvWeb;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is done separately. attachToParent set
    // to true needs a non-null parent, or addView throws NullPointerException before bind runs.
    View root = inflater.inflate(LayoutIds.fragmentAbout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // Each lookup overwrites id before searching. On a null result, the break leaves id set to
    // that view, so the error names the first missing child in this order. If cardOther and
    // viewLine were both absent, only cardOther is reported.
    missingId: {
      id = ViewResIds.cardOther;
      CardView cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }

      id = ViewResIds.cardShare;
      CardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This runs after the two
      // card lookups, so a missing card is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewResIds.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun1;
      LinearLayout layoutFun1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun2;
      LinearLayout layoutFun2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun2 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun3;
      LinearLayout layoutFun3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun3 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun4;
      LinearLayout layoutFun4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun4 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun5;
      LinearLayout layoutFun5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun5 == null) {
        break missingId;
      }

      id = ViewResIds.layoutOther;
      ConstraintLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = ViewResIds.layoutShare;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = ViewResIds.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Looked up with the generic findChildViewById, whose result is assigned straight to
      // SwitcherX. A view with this id but another type would fail with ClassCastException here,
      // not with the missing-view error.
      id = ViewResIds.switchAutoDownload;
      SwitcherX switchAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoDownload == null) {
        break missingId;
      }

      id = ViewResIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewResIds.tvProtocol1;
      TextView tvProtocol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol1 == null) {
        break missingId;
      }

      id = ViewResIds.tvProtocol2;
      TextView tvProtocol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol2 == null) {
        break missingId;
      }

      id = ViewResIds.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = ViewResIds.tvWeb;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = ViewResIds.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held in
      // container.
      return new FragmentAboutBinding((ConstraintLayout) rootView, cardOther, cardShare, container,
          ivClose, ivLogo, ivLogo1, layoutFun1, layoutFun2, layoutFun3, layoutFun4, layoutFun5,
          layoutOther, layoutShare, layoutToolbar, scrollView2, switchAutoDownload, textView4,
          tvProtocol1, tvProtocol2, tvVersion, tvWeb, viewLine);
    }
    // Turns the failed id into its package:type/entry resource name so the message points to the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
