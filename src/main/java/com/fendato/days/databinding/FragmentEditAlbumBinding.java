/*
 * Finds and holds typed references to the views of the fragmentEditAlbum layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * looks up each required child id in turn and keeps the current id, so the first missing one can
 * be named in a NullPointerException. The private constructor is called only when all seventeen
 * lookups succeed, so a returned instance holds no null view.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitvale.switcher.SwitcherX;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentEditAlbumBinding implements ViewBinding {
  /**
   * Backs getRoot. It is not looked up by id; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RoundImageView ivImageBackground;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  /**
   * A plain View, so the lookup checks only that the id exists, not any subtype.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ScrollView scrollText;

  @NonNull
  public final SwitcherX switchAucc;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so every instance comes from bind after each lookup has succeeded.
   */
  private FragmentEditAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivImage,
      @NonNull RoundImageView ivImageBackground, @NonNull ConstraintLayout layoutToolbar,
      @NonNull View line1, @NonNull ScrollView scrollText, @NonNull SwitcherX switchAucc,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvContent1, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivImageBackground = ivImageBackground;
    this.layoutToolbar = layoutToolbar;
    this.line1 = line1;
    this.scrollText = scrollText;
    this.switchAucc = switchAucc;
    this.tvConfirm = tvConfirm;
    this.tvContent1 = tvContent1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is done explicitly below. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.fragmentEditAlbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; the cast at the end fails for any
   * other root type.
   */
  @NonNull
  public static FragmentEditAlbumBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break carries id out of this block to the error path below. Reaching the return means
    // nothing was missing.
    missingId: {
      id = ViewResIds.etContent;
      // Lookups search only the descendants of rootView, so the root itself is never matched. The
      // order here decides which id is reported when several are absent; for example, with both
      // ivClose and tvTitle gone, ivClose is named.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewResIds.ivImageBackground;
      RoundImageView ivImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBackground == null) {
        break missingId;
      }

      id = ViewResIds.layoutToolbar;
      // This toolbar ConstraintLayout is a child view, separate from the root ConstraintLayout
      // held in rootView.
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewResIds.scrollText;
      ScrollView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = ViewResIds.switchAucc;
      SwitcherX switchAucc = ViewBindings.findChildViewById(rootView, id);
      if (switchAucc == null) {
        break missingId;
      }

      id = ViewResIds.tvConfirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewResIds.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = ViewResIds.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The cast of rootView here fixes the root type, and the checked children are passed in
      // declaration order.
      return new FragmentEditAlbumBinding((ConstraintLayout) rootView, etContent, ivClose, ivImage,
          ivImageBackground, layoutToolbar, line1, scrollText, switchAucc, tvConfirm, tvContent1,
          tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvWordCount);
    }
    // Reached only through a break. The saved id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
