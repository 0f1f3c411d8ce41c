/*
 * Binds the layout LayoutIds.fragment_me, whose root is a FrameLayout, to 38 public view fields,
 * several of them widgets from outside libraries. inflate builds the tree and passes its root to
 * bind. bind looks up 37 children by id in a fixed order and reuses the root as frameLayout. It
 * calls the private constructor only after every lookup has returned a view. The first id that
 * finds nothing ends the sequence and is reported in a NullPointerException; no later ids are
 * checked and no instance is made.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tomer.fadingtextview.FadingTextView;

import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * The same view as frameLayout; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public final field is set once in the constructor and never reassigned; callers read the
   * fields directly.
   */
  @NonNull
  public final CardView cardData;

  @NonNull
  public final CardView cardOther;

  @NonNull
  public final CardView cardPremium;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDiy;

  @NonNull
  public final ImageView ivSafe;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LinearLayout layoutFun1;

  @NonNull
  public final LinearLayout layoutFun2;

  @NonNull
  public final LinearLayout layoutFun3;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCountAll;

  @NonNull
  public final TextView tvCountArchive;

  @NonNull
  public final TextView tvCountPictures;

  /**
   * Like the other library-typed fields, this one needs the view under its id to be exactly that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FadingTextView tvHintPremium;

  @NonNull
  public final RoundTextView tvPremiumLabel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitleAll;

  @NonNull
  public final TextView tvTitleArchive;

  @NonNull
  public final TextView tvTitleDiy;

  @NonNull
  public final TextView tvTitlePics;

  @NonNull
  public final TextView tvTitlePremium;

  @NonNull
  public final TextView tvTitleSafe;

  @NonNull
  public final RoundTextView tvUpgrade;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewUnread;

  /**
   * Only bind calls this, so every argument has already been checked non-null. rootView and
   * frameLayout receive the same object.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardData,
      @NonNull CardView cardOther, @NonNull CardView cardPremium, @NonNull CardView cardSearch,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivArrow3, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivDiy,
      @NonNull ImageView ivSafe, @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout layoutData,
      @NonNull LinearLayout layoutFun1, @NonNull LinearLayout layoutFun2,
      @NonNull LinearLayout layoutFun3, @NonNull ConstraintLayout layoutOther,
      @NonNull ConstraintLayout layoutPremium, @NonNull ConstraintLayout layoutSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCountAll,
      @NonNull TextView tvCountArchive, @NonNull TextView tvCountPictures,
      @NonNull FadingTextView tvHintPremium, @NonNull RoundTextView tvPremiumLabel,
      @NonNull TextView tvSearch, @NonNull TextView tvTitleAll, @NonNull TextView tvTitleArchive,
      @NonNull TextView tvTitleDiy, @NonNull TextView tvTitlePics, @NonNull TextView tvTitlePremium,
      @NonNull TextView tvTitleSafe, @NonNull RoundTextView tvUpgrade,
      @NonNull TextView tvUsername, @NonNull View viewLine, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.cardData = cardData;
    this.cardOther = cardOther;
    this.cardPremium = cardPremium;
    this.cardSearch = cardSearch;
    this.frameLayout = frameLayout;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivAvatar = ivAvatar;
    this.ivDiy = ivDiy;
    this.ivSafe = ivSafe;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.layoutContainer = layoutContainer;
    this.layoutData = layoutData;
    this.layoutFun1 = layoutFun1;
    this.layoutFun2 = layoutFun2;
    this.layoutFun3 = layoutFun3;
    this.layoutOther = layoutOther;
    this.layoutPremium = layoutPremium;
    this.layoutSearch = layoutSearch;
    this.refreshLayout = refreshLayout;
    this.tvCountAll = tvCountAll;
    this.tvCountArchive = tvCountArchive;
    this.tvCountPictures = tvCountPictures;
    this.tvHintPremium = tvHintPremium;
    this.tvPremiumLabel = tvPremiumLabel;
    this.tvSearch = tvSearch;
    this.tvTitleAll = tvTitleAll;
    this.tvTitleArchive = tvTitleArchive;
    this.tvTitleDiy = tvTitleDiy;
    this.tvTitlePics = tvTitlePics;
    this.tvTitlePremium = tvTitlePremium;
    this.tvTitleSafe = tvTitleSafe;
    this.tvUpgrade = tvUpgrade;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and landing on
    // the exception below. The block is otherwise left only through the return.
    missingId: {
      id = ViewResIds.card_data;
      // findChildViewById searches the children of rootView and their subtrees, returning null
      // when nothing has the id. The generic result is cast to CardView at this assignment, so a
      // view of another class causes ClassCastException rather than null.
      CardView cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = ViewResIds.card_other;
      CardView cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }

      id = ViewResIds.card_premium;
      CardView cardPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardPremium == null) {
        break missingId;
      }

      id = ViewResIds.card_search;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      // The root fills frameLayout directly, with no id lookup. A root of another class would fail
      // here with ClassCastException instead of the missing-view message.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = ViewResIds.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = ViewResIds.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = ViewResIds.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = ViewResIds.iv_avatar;
      // The id must resolve to a ShapeableImageView or a subclass, or the assignment cast fails.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewResIds.iv_diy;
      ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = ViewResIds.iv_safe;
      ImageView ivSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivSafe == null) {
        break missingId;
      }

      id = ViewResIds.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = ViewResIds.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewResIds.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ViewResIds.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // The three LinearLayout rows are checked in number order. If layout_fun2 is missing,
      // layout_fun1 has already been found and layout_fun3 is never looked up.
      id = ViewResIds.layout_fun1;
      LinearLayout layoutFun1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun1 == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun2;
      LinearLayout layoutFun2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun2 == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun3;
      LinearLayout layoutFun3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun3 == null) {
        break missingId;
      }

      id = ViewResIds.layout_other;
      ConstraintLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = ViewResIds.layout_premium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = ViewResIds.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = ViewResIds.refresh_layout;
      // The refresh container is found like any other child. Views nested inside it are still
      // reachable by the later lookups, because each search covers the whole subtree below the
      // root's children.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The three count TextViews are only located here; setting their text is left to the code
      // holding the binding.
      id = ViewResIds.tv_count_all;
      TextView tvCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAll == null) {
        break missingId;
      }

      id = ViewResIds.tv_count_archive;
      TextView tvCountArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvCountArchive == null) {
        break missingId;
      }

      id = ViewResIds.tv_count_pictures;
      TextView tvCountPictures = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPictures == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint_premium;
      // FadingTextView comes from an outside library, and the same type rule applies as for the
      // platform views.
      FadingTextView tvHintPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvHintPremium == null) {
        break missingId;
      }

      id = ViewResIds.tv_premium_label;
      RoundTextView tvPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumLabel == null) {
        break missingId;
      }

      id = ViewResIds.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_all;
      TextView tvTitleAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAll == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_archive;
      TextView tvTitleArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArchive == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_diy;
      TextView tvTitleDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiy == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_pics;
      TextView tvTitlePics = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePics == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_premium;
      TextView tvTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePremium == null) {
        break missingId;
      }

      id = ViewResIds.tv_title_safe;
      TextView tvTitleSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSafe == null) {
        break missingId;
      }

      // Like tvPremiumLabel, this must be a RoundTextView under its id.
      id = ViewResIds.tv_upgrade;
      RoundTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = ViewResIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = ViewResIds.view_line;
      // Both trailing views are typed as plain View, so any widget class under these ids is
      // accepted without a cast failure.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewResIds.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly. The root appears twice:
      // once as the cast rootView and once as frameLayout.
      return new FragmentMeBinding((FrameLayout) rootView, cardData, cardOther, cardPremium,
          cardSearch, frameLayout, ivArrow1, ivArrow2, ivArrow3, ivAvatar, ivDiy, ivSafe, ivScan,
          ivSearch, layoutContainer, layoutData, layoutFun1, layoutFun2, layoutFun3, layoutOther,
          layoutPremium, layoutSearch, refreshLayout, tvCountAll, tvCountArchive, tvCountPictures,
          tvHintPremium, tvPremiumLabel, tvSearch, tvTitleAll, tvTitleArchive, tvTitleDiy,
          tvTitlePics, tvTitlePremium, tvTitleSafe, tvUpgrade, tvUsername, viewLine, viewUnread);
    }
    // Example: with all views through tv_title_safe present and tv_upgrade absent, id holds
    // ViewResIds.tv_upgrade here, and its full resource name ends the message. getResourceName
    // itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
